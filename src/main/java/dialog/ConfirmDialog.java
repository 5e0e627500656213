/*
 * Inflates dialog_confirm and wires both buttons in the constructor. setMessage fills the message
 * view afterwards.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.bralerix.emojidown.R;

/**
 * A message with cancel and confirm; confirm hands the dialog to the listener, then closes it.
 */
public class ConfirmDialog extends Dialog {
    private final TextView tvMessage;

    public interface OnConfirmListener {
        void onConfirm(Dialog dialog);
    }

    public ConfirmDialog(Context context, OnConfirmListener listener) {
        super(context);
        setContentView(R.layout.dialog_confirm);
        tvMessage = findViewById(R.id.tv_message);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            // The listener runs before dismiss, so the dialog is still showing when the listener
            // is called.
            listener.onConfirm(this);
            dismiss();
        });
    }

    public void setMessage(String message) {
        tvMessage.setText(message);
    }
}
