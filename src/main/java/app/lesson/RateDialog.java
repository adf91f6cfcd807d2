/*
 * Dialog whose rate button opens the app's store page and whose cancel button only closes it, with
 * both buttons also finishing the host. host must be set to a MainActivity before either button is
 * tapped.
 */
package app.lesson;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.example.english.R;

public final class RateDialog extends Dialog {
    public DialogHost host;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // requestWindowFeature must be called before setContentView, which is why it runs first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the layout's own background set the dialog's
        // visible shape.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.info_feedback);
        ((TextView) findViewById(R.id.tvDcs)).setText(
                "Chúc bạn học tốt và luôn vui vẻ, hạnh phúc...\nBạn có thể đánh giá để ứng dụng " +
                        "ngày càng tốt hơn? :)!");
        TextView rateView = (TextView)findViewById(R.id.tvRate);
        TextView cancelView = (TextView)findViewById(R.id.tvCancle);
        // Index 0 selects the store branch of DialogClickListener, and index 1 selects the branch
        // that only finishes the host.
        rateView.setOnClickListener(new DialogClickListener(this, 0));
        cancelView.setOnClickListener(new DialogClickListener(this, 1));

    }

    public RateDialog(Context context) {
        super(context);
    }
}
