/*
 * Dialog button handler that does nothing, for buttons that should just close the dialog.
 */
package app.launcher;

import android.content.DialogInterface;

public final class NoOpDialogListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialogInterface, int which) {}
}
