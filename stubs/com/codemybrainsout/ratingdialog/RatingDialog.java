// A small stand-in replacement for the rating dialog library (com.codemybrainsout.ratingdialog), written
// for this app from its one caller (MainActivity): only the members it calls. Each show() counts one
// session in SharedPreferences "RatingDialog" (session_count); the dialog appears on the configured
// session, after which the count starts again, until show_never is set (store opened, feedback sent,
// or the negative button). The views are made in code; no resources are needed.
package com.codemybrainsout.ratingdialog;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;

public class RatingDialog extends AppCompatDialog {

    private static final String PREFS_NAME = "RatingDialog";
    private static final String SESSION_COUNT = "session_count";
    private static final String SHOW_NEVER = "show_never";

    private final Context context;
    private final Builder builder;
    private final SharedPreferences sharedPreferences;

    private LinearLayout ratingPart;
    private LinearLayout formPart;
    private EditText feedbackInput;

    public RatingDialog(Context context, Builder builder) {
        super(context);
        this.context = context;
        this.builder = builder;
        this.sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(createContent());
    }

    @Override
    public void show() {
        if (sharedPreferences.getBoolean(SHOW_NEVER, false)) {
            return;
        }
        int count = sharedPreferences.getInt(SESSION_COUNT, 0) + 1;
        if (count >= builder.session) {
            sharedPreferences.edit().putInt(SESSION_COUNT, 0).apply();
            super.show();
        } else {
            sharedPreferences.edit().putInt(SESSION_COUNT, count).apply();
        }
    }

    private View createContent() {
        int pad = dp(24);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, dp(8));

        ratingPart = new LinearLayout(getContext());
        ratingPart.setOrientation(LinearLayout.VERTICAL);
        ratingPart.setGravity(Gravity.CENTER_HORIZONTAL);
        if (builder.drawable != null) {
            ImageView icon = new ImageView(getContext());
            icon.setImageDrawable(builder.drawable);
            ratingPart.addView(icon, new LinearLayout.LayoutParams(dp(64), dp(64)));
        }
        TextView title = new TextView(getContext());
        title.setText(builder.title);
        title.setTextSize(18);
        title.setGravity(Gravity.CENTER);
        title.setPadding(0, dp(12), 0, dp(12));
        setColor(title, builder.titleTextColor);
        ratingPart.addView(title, matchWidth());
        RatingBar ratingBar = new RatingBar(getContext());
        ratingBar.setNumStars(5);
        ratingBar.setStepSize(1f);
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar bar, float rating, boolean fromUser) {
                if (fromUser) {
                    onRated(rating);
                }
            }
        });
        ratingPart.addView(ratingBar, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Button negative = button(builder.negativeText, builder.negativeTextColor);
        negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setShowNever();
                dismiss();
            }
        });
        Button positive = button(builder.positiveText, builder.positiveTextColor);
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ratingPart.addView(buttonRow(negative, positive), matchWidth());
        root.addView(ratingPart, matchWidth());

        formPart = new LinearLayout(getContext());
        formPart.setOrientation(LinearLayout.VERTICAL);
        formPart.setVisibility(View.GONE);
        TextView formTitle = new TextView(getContext());
        formTitle.setText(builder.formTitle);
        formTitle.setTextSize(18);
        formTitle.setPadding(0, 0, 0, dp(12));
        setColor(formTitle, builder.titleTextColor);
        formPart.addView(formTitle, matchWidth());
        feedbackInput = new EditText(getContext());
        feedbackInput.setHint(builder.feedbackFormHint);
        feedbackInput.setMinLines(3);
        feedbackInput.setGravity(Gravity.TOP | Gravity.START);
        formPart.addView(feedbackInput, matchWidth());
        Button cancel = button(builder.cancelText, builder.negativeTextColor);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        Button submit = button(builder.submitText, builder.positiveTextColor);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In this stub, empty feedback still reaches the listener and closes the dialog.
                // The library instead trims the text, shakes an empty field and keeps the dialog
                // open without calling the listener.
                String feedback = feedbackInput.getText().toString();
                setShowNever();
                dismiss();
                if (builder.ratingDialogFormListener != null) {
                    builder.ratingDialogFormListener.onFormSubmitted(feedback);
                }
            }
        });
        formPart.addView(buttonRow(cancel, submit), matchWidth());
        root.addView(formPart, matchWidth());
        return root;
    }

    private void onRated(float rating) {
        if (rating >= builder.threshold) {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + context.getPackageName()));
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
            }
            setShowNever();
            dismiss();
        } else {
            ratingPart.setVisibility(View.GONE);
            formPart.setVisibility(View.VISIBLE);
        }
    }

    private void setShowNever() {
        sharedPreferences.edit().putBoolean(SHOW_NEVER, true).apply();
    }

    private Button button(String text, int colorRes) {
        Button button = new Button(getContext());
        button.setText(text);
        setColor(button, colorRes);
        return button;
    }

    private LinearLayout buttonRow(Button left, Button right) {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.END);
        row.setPadding(0, dp(12), 0, 0);
        row.addView(left);
        row.addView(right);
        return row;
    }

    private void setColor(TextView view, int colorRes) {
        // The caller hands colour resource ids (R.color.*); 0 keeps the theme's colour.
        if (colorRes != 0) {
            view.setTextColor(ContextCompat.getColor(context, colorRes));
        }
    }

    private LinearLayout.LayoutParams matchWidth() {
        return new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private int dp(int value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }

    public static class Builder {

        public interface RatingDialogFormListener {
            void onFormSubmitted(String feedback);
        }

        private final Context context;
        private String title;
        private String positiveText;
        private String negativeText;
        private String formTitle;
        private String submitText;
        private String cancelText;
        private String feedbackFormHint;
        private int positiveTextColor;
        private int negativeTextColor;
        private int titleTextColor;
        private RatingDialogFormListener ratingDialogFormListener;
        private Drawable drawable;
        private int session = 1;
        private float threshold = 1f;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder icon(Drawable drawable) {
            this.drawable = drawable;
            return this;
        }

        public Builder threshold(float threshold) {
            this.threshold = threshold;
            return this;
        }

        public Builder session(int session) {
            this.session = session;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder positiveButtonText(String positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public Builder negativeButtonText(String negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        public Builder positiveButtonTextColor(int positiveTextColor) {
            this.positiveTextColor = positiveTextColor;
            return this;
        }

        public Builder negativeButtonTextColor(int negativeTextColor) {
            this.negativeTextColor = negativeTextColor;
            return this;
        }

        public Builder titleTextColor(int titleTextColor) {
            this.titleTextColor = titleTextColor;
            return this;
        }

        public Builder formTitle(String formTitle) {
            this.formTitle = formTitle;
            return this;
        }

        public Builder formHint(String feedbackFormHint) {
            this.feedbackFormHint = feedbackFormHint;
            return this;
        }

        public Builder formSubmitText(String submitText) {
            this.submitText = submitText;
            return this;
        }

        public Builder formCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder onRatingBarFormSumbit(RatingDialogFormListener ratingDialogFormListener) {
            this.ratingDialogFormListener = ratingDialogFormListener;
            return this;
        }

        public RatingDialog build() {
            return new RatingDialog(context, this);
        }
    }
}
