/*
 * Builds a PDF in memory: each page is a StringBuilder of content-stream operators that addText
 * and addLine append to the last page, while setFont registers each font once and picks the one
 * later text uses. render numbers the catalog, the page tree, the fonts and one page/content pair
 * per page as objects, writes them after the header and records each object's byte offset for the
 * cross-reference table. addText writes whichever font name setFont chose last.
 */
package app.pdf;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A PDF file of text and lines on pages of one size, in the standard Type1 fonts (not embedded).
 * render() gives the whole file as a String of one char a byte.
 */
public class PdfDocument {
    private final int width;
    private final int height;
    private final List<StringBuilder> pages = new ArrayList<>();
    /**
     * Subtype and base font of each font set, named F1, F2, ... in this order.
     */
    private final List<String[]> fonts = new ArrayList<>();
    private String font;

    public PdfDocument(int width, int height) {
        this.width = width;
        this.height = height;
        // Opening a first page here keeps page() from ever meeting an empty list.
        newPage();
    }

    public void setFont(String subtype, String baseFont) {
        int index = 0;
        // Linear search for the same subtype and base font; e.g. Helvetica gets F1, Helvetica-Bold
        // gets F2, and Helvetica again finds index 0 and reuses F1 without adding an entry.
        while (index < fonts.size() && !(fonts.get(index)[0].equals(subtype) && fonts.get(index)[1].equals(baseFont))) {
            index++;
        }
        if (index == fonts.size()) {
            fonts.add(new String[]{subtype, baseFont});
        }
        font = "F" + (index + 1);
    }

    public void addText(int x, int y, int size, String text) {
        // Backslashes are doubled first, so the backslashes added before parentheses are not
        // doubled again; PDF literal strings treat all three characters specially.
        String escaped = text.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
        // BT and ET wrap one text object: Tf sets font and size, Td moves to (x, y) in points from
        // the page's bottom-left corner, and Tj shows the string.
        page().append("BT /").append(font).append(' ').append(size).append(" Tf ")
                .append(x).append(' ').append(y).append(" Td (").append(escaped).append(") Tj ET\n");
    }

    public void addLine(int x1, int y1, int x2, int y2) {
        // m moves to the start point, l adds a line to the end point, and S strokes it.
        page().append(x1).append(' ').append(y1).append(" m ").append(x2).append(' ').append(y2).append(" l S\n");
    }

    public void newPage() {
        pages.add(new StringBuilder());
    }

    private StringBuilder page() {
        return pages.get(pages.size() - 1);
    }

    /**
     * Objects: 1 the catalog, 2 the page tree, then the fonts, then a page and its content stream
     * for each page.
     */
    public String render() {
        // Fonts take objects 3 to 2 + fonts.size(), so pages start after them; with 2 fonts and 3
        // pages, the pages are 5, 7 and 9 and their contents 6, 8 and 10.
        int firstPage = 3 + fonts.size();
        List<String> objects = new ArrayList<>();
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < pages.size(); i++) {
            kids.append(firstPage + 2 * i).append(" 0 R ");
        }
        objects.add("<< /Type /Pages /Kids [" + kids + "] /Count " + pages.size() + " >>");
        StringBuilder fontNames = new StringBuilder();
        for (int i = 0; i < fonts.size(); i++) {
            objects.add("<< /Type /Font /Subtype /" + fonts.get(i)[0] + " /BaseFont /" + fonts.get(i)[1]
                    + " /Encoding /WinAnsiEncoding >>");
            // Every page's resources list all fonts, with F(i+1) pointing at object 3 + i.
            fontNames.append("/F").append(i + 1).append(' ').append(3 + i).append(" 0 R ");
        }
        for (int i = 0; i < pages.size(); i++) {
            objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 " + width + " " + height + "] /Resources << /Font << "
                    + fontNames + ">> >> /Contents " + (firstPage + 2 * i + 1) + " 0 R >>");
            String content = pages.get(i).toString();
            // Length counts chars, which matches bytes only because the file is one char a byte.
            objects.add("<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream");
        }

        StringBuilder file = new StringBuilder("%PDF-1.4\n");
        // Entry 0 is the head of the free list; every entry is exactly 20 bytes, counting the
        // trailing space and newline.
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.size() + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.size(); i++) {
            // The offset is taken before the object is appended, so it points at the object's 'N 0
            // obj' line; Locale.US keeps the digits ASCII.
            xref.append(String.format(Locale.US, "%010d 00000 n \n", file.length()));
            file.append(i + 1).append(" 0 obj\n").append(objects.get(i)).append("\nendobj\n");
        }
        // startxref gives the byte offset where the xref table begins, and Size counts object 0 as
        // well.
        int xrefOffset = file.length();
        file.append(xref).append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xrefOffset).append("\n%%EOF\n");
        return file.toString();
    }
}
