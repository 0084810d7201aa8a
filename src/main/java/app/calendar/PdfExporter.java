/*
 * Exports a list of notes as plain text through an ACTION_SEND chooser or as a PDF. createPdf lays
 * out a title and one dated block per non-empty note, and drawWrappedText wraps each note's text
 * and returns the next free line position. The rendered document goes to savePdfToDownloads, which
 * inserts it into MediaStore, writes it and opens a share chooser for its URI. The outcome comes
 * back as an ObjectPair of status code and detail, which savePdfAndNotify turns into an error
 * toast.
 */
package app.calendar;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.widget.Toast;

import app.calendar2.Note;
import app.pdf.PdfDocument;

import com.obvevan.calendar.colombia.R;

import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public abstract class PdfExporter {


    public static void sharePlainText(Activity activity,
                                      String chooserTitle,
                                      String title,
                                      List<Note> all,
                                      String[] monthNames) {

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, title);
        sendIntent.putExtra(Intent.EXTRA_TEXT,buildShareText(all,title,monthNames));
        sendIntent.setType("text/plain");
        activity.startActivity(Intent.createChooser(sendIntent, chooserTitle + " : "));
    }

    /**
     * Notes with null or empty text are left out. getMonth is a 0-based index into monthNames.
     */
    private static String buildShareText(List<Note> all, String title, String[] monthNames) {
        StringBuilder sb = new StringBuilder();
        sb.append(title);
        sb.append("\n");
        sb.append("\n");
        for (Note note : all) {
            String noteText = note.getNote();
            if (noteText != null && !noteText.isEmpty()) {
                // Each block reads like "March 5, 2024", then the note text, then a blank line;
                // the title is followed by one blank line.
                sb.append(monthNames[note.getMonth()])
                        .append(" ")
                        .append(note.getDay())
                        .append(", ")
                        .append(note.getYear())
                        .append("\n")
                        .append(noteText)
                        .append("\n\n");
            }
        }
        return sb.toString();
    }

    public static void createPdf(Context context, String[] monthNames, String title, List<Note> all) {
        // The page is 595 by 842 points (A4); text starts at x 40 and the rules end at x 555,
        // leaving 40 points on each side.
        PdfDocument document = new PdfDocument(595, 842);
        document.setFont("Type1", "Times-Bold");
        document.addText(40, 802, 12, title);
        document.addLine(40, 797, 555, 797);
        document.addLine(40, 795, 555, 795);
        // pointy is the baseline of the next line and moves down the page as it decreases.
        int pointy = 787;
        for (Note note : all) {
            String noteText = note.getNote();
            if (noteText == null || noteText.equals("")) {
                continue;
            }
            pointy -= 15;
            // Below 30 a new page starts and pointy returns to 802, the height of the first page's
            // title.
            if (pointy < 30) {
                pointy = 802;
                document.newPage();
            }
            document.setFont("Type1", "Times-Bold");
            document.addText(40, pointy, 12, getWeekdayName(note)  + ", " + note.getDay() + " " + monthNames[note.getMonth()] + " " + note.getYear());
            pointy -= 18;
            document.setFont("Type1", "Times-Roman");
            pointy = drawWrappedText(document, pointy, noteText);
        }
        String pdfContent = document.render();
        savePdfAndNotify(context, title, pdfContent);
    }

    /**
     * Wraps by character count, not by measured width. Each input line is trimmed and split on
     * whitespace, and words are gathered with a trailing space. Once the text passes 95 characters
     * it is drawn and a new line begins. Returns pointy after the last drawn line so createPdf
     * continues below it.
     */
    private static int drawWrappedText(PdfDocument document, int pointy, String noteText) {
        String[] split = noteText.split("\n");
        for (int k = 0; k < split.length; k++) {
            String line = split[k].trim();
            final String[] words = line.split("\\s+");
            final int MAX_LIMIT = 95;
            String lineText = "";
            for (int j = 0; j < words.length; j++) {
                lineText += words[j] + " ";
                if (lineText.length() > MAX_LIMIT) {
                    // pull a short next word onto the current line
                    if (lineText.length() < (MAX_LIMIT + 5)) {
                        if ((j + 1) < words.length) {
                            if (words[j + 1].length() < 6) {
                                lineText += words[++j];
                            }
                        }
                    }
                    document.addText(40, pointy, 12, lineText);
                    pointy -= 15;
                    if (pointy < 30) {
                        pointy = 802;
                        document.newPage();
                    }
                    lineText = "";
                }
            }
            // An empty input line still yields the single space from "" + " ", so blank lines in a
            // note keep their vertical gap.
            if (!lineText.equals("")) {
                document.addText(40, pointy, 12, lineText);
                pointy -= 15;
                if (pointy < 30) {
                    pointy = 802;
                    document.newPage();
                }
            }
        }
        return pointy;
    }

    private static void savePdfAndNotify(Context context, String title, String pdfContent) {
        ObjectPair error = savePdfToDownloads(context, title + ".pdf", pdfContent);
        // savePdfToDownloads returns 0, 2 or 3; every code other than 0 and 10000 shows this
        // toast, with second carrying the error text.
        if (((int) error.first) != 0 && ((int) error.first) != 10000) {
            Toast.makeText(context, context.getString(R.string.share_error) + " : " + error.second, Toast.LENGTH_SHORT).show();
        }
    }

    private static String getWeekdayName(Note note) {
        // java.time months run 1 to 12, hence 1 + getMonth, while the Calendar branch takes the
        // 0-based month directly; both give the full weekday name in the default locale.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            LocalDate date = LocalDate.of(note.getYear(), 1 + note.getMonth(), note.getDay());
            Locale locale = Locale.getDefault();
            return date.getDayOfWeek().getDisplayName(TextStyle.FULL, locale);
        } else {
            Calendar calendar = Calendar.getInstance();
            calendar.set(note.getYear(), note.getMonth(), note.getDay());
            SimpleDateFormat formatter = new SimpleDateFormat("EEEE", Locale.getDefault());
            return formatter.format(calendar.getTime());
        }
    }

    /**
     * Save a file to /Downloads via MediaStore.
     */
    private static ObjectPair savePdfToDownloads(Context context, String fileName, String fileContent) {
        ContentResolver resolver = context.getContentResolver();

        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "application/pdf");
        // IS_PENDING (API 29 and up) keeps the new item hidden from other apps; it is set back to
        // 0 after the write.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.MediaColumns.IS_PENDING, 1);
        }

        Uri collection;
        // API 29 and up uses the Downloads collection on the primary external volume; older
        // versions insert into the generic external files collection.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            collection = MediaStore.Downloads.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
        } else {
            collection = MediaStore.Files.getContentUri("external");
        }

        Uri itemUri = resolver.insert(collection, values);
        // A null URI means the insert was refused; this returns code 3 with the message.
        if (itemUri == null) {
            final String err = "FAIL : 3";
            Toast.makeText(context, err, Toast.LENGTH_SHORT).show();
            return new ObjectPair(3, err);
        }

        try (OutputStream out = resolver.openOutputStream(itemUri)) {
            // ISO-8859-1 turns each char from 0 to 255 into one byte, so the rendered string is
            // written byte for byte.
            out.write(fileContent.getBytes("ISO-8859-1"));
            // The stream is closed before IS_PENDING is cleared, so the item becomes visible only
            // after all bytes are written.
            out.close();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.clear();
                values.put(MediaStore.MediaColumns.IS_PENDING, 0);
                resolver.update(itemUri, values, null, null);
            }

            Toast.makeText(context, fileName + " OK", Toast.LENGTH_LONG).show();

            sharePdfUri(context, fileName, itemUri, "application/pdf");
            // Returns code 0 with the URI path on success; any exception while writing, publishing
            // or sharing returns code 2 with its message.
            return new ObjectPair(0, itemUri.getPath());
        } catch (Exception e) {
            final String err = "FAIL : 2" + e.getMessage();
            Toast.makeText(context, err, Toast.LENGTH_SHORT).show();
            return new ObjectPair(2, err);
        }
    }

    /**
     * Build a share sheet for the saved PDF.
     */
    private static void sharePdfUri(Context context, String title, Uri pdfUri, String attachmentMimeType) {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType(attachmentMimeType);
        sendIntent.putExtra(Intent.EXTRA_STREAM, pdfUri);
        // Grants the app picked in the chooser temporary read access to the content URI.
        sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, title);
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Please find the PDF attached.");
        context.startActivity(Intent.createChooser(sendIntent, "Share PDF via"));
    }
}
