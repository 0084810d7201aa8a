/*
 * Two callbacks with no arguments and no return value, and an implementer must supply both.
 */
package com.obvevan.calendar.listener;

/**
 * Told when a dialog opens over the calendar and when it closes again.
 */
public interface DialogListener {
    void onDialogOpened();

    void onDialogClosed();
}
