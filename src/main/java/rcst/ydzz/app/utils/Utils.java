/*
 * Static helpers shared by the pages: image loading through Glide, the agreement dialog, opening
 * links in the in-app web page, and the image picker. None of them keeps state.
 */
package rcst.ydzz.app.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;

import rcst.ydzz.app.R;
import rcst.ydzz.app.core.webview.AgentWebActivity;

/**
 * The app's shared helpers: images, the agreement dialog, links and the picture picker.
 */
public final class Utils {

    private Utils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * Loads url into view through the activity's or else the fragment's lifecycle; the placeholder
     * shows while loading and when there is no image.
     */
    public static void loadImage(Activity activity, Fragment fragment, ImageView view, int placeholder, String url) {
        // Glide ties the request to whichever lifecycle it is given, so the request stops when
        // that activity or fragment is destroyed; one of the two must be non-null.
        RequestManager manager = activity != null ? Glide.with(activity) : Glide.with(fragment);
        manager.load(url).placeholder(placeholder).error(placeholder).into(view);
    }

    /**
     * Shows the user agreement; agreeing calls onAgree.
     */
    public static Dialog showAgreementDialog(Context context, DialogInterface.OnClickListener onAgree) {
        // Not cancelable, so back and outside taps do not close it; only the buttons do.
        // Disagreeing just dismisses the dialog without calling back.
        return new AlertDialog.Builder(context)
                .setTitle(R.string.agreement_dialog_title)
                .setMessage(R.string.agreement_dialog_content)
                .setCancelable(false)
                .setPositiveButton(R.string.agreement_dialog_agree, onAgree)
                .setNegativeButton(R.string.agreement_dialog_disagree, (dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * Opens url in the in-app web page.
     */
    public static void openLink(Context context, String url) {
        // Only forwards to AgentWebActivity.goWeb, which adds a new-task flag when context is not
        // an activity.
        AgentWebActivity.goWeb(context, url);
    }

    /**
     * The picture picker opened from fragment, for images.
     */
    public static PictureSelectionModel getPictureSelector(Fragment fragment) {
        // Returns the builder without starting it, so the caller adds its options and then starts
        // the picker.
        return PictureSelector.create(fragment).openGallery(PictureMimeType.ofImage());
    }
}
