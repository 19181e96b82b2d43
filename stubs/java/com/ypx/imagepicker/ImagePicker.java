// Stand-in for YImagePicker's ImagePicker (com.ypx.yimagepicker:androidx, JitPack-only, not served by
// the registry). Where the library opens its own screens, this uses the system's: the picture
// chooser (ACTION_GET_CONTENT) to pick, the camera (ACTION_IMAGE_CAPTURE into MediaStore) to take a
// photo; results come back through the activity's result registry and reach the listener. Preview
// shows the pictures in a dialog; crop cuts the middle of the picture to the ratio, without a UI.
package com.ypx.imagepicker;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.bean.selectconfig.CropConfig;
import com.ypx.imagepicker.bean.selectconfig.MultiSelectConfig;
import com.ypx.imagepicker.builder.MultiPickerBuilder;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;
import com.ypx.imagepicker.presenter.IPickerPresenter;
import com.ypx.imagepicker.utils.PBitmapUtils;
import com.ypx.imagepicker.widget.cropimage.Info;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class ImagePicker {
    private static final String TAG = "ImagePicker";
    private static final AtomicInteger REQUEST_KEYS = new AtomicInteger();
    /** The listener of a pick whose presenter took over, waiting for closePickerWithCallback. */
    private static OnImagePickCompleteListener pendingListener;

    public static MultiPickerBuilder withMulti(IPickerPresenter presenter) {
        return new MultiPickerBuilder(presenter);
    }

    /** Registers a one-off result callback on the activity and launches it with input. */
    private static <I, O> void launch(Activity activity, ActivityResultContract<I, O> contract, I input, ActivityResultCallback<O> callback) {
        if (!(activity instanceof ComponentActivity)) {
            throw new IllegalArgumentException("ImagePicker needs a ComponentActivity");
        }
        @SuppressWarnings("unchecked")
        ActivityResultLauncher<I>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = ((ComponentActivity) activity).getActivityResultRegistry().register(
                "ImagePicker#" + REQUEST_KEYS.incrementAndGet(), contract, result -> {
                    launcher[0].unregister();
                    callback.onActivityResult(result);
                });
        launcher[0].launch(input);
    }

    /** Used by MultiPickerBuilder.pick. */
    public static void pick(Activity activity, IPickerPresenter presenter, MultiSelectConfig config, OnImagePickCompleteListener listener) {
        String mime = "image/*";
        launch(activity, new ActivityResultContracts.GetMultipleContents(), mime, uris -> {
            ArrayList<ImageItem> picked = new ArrayList<>();
            for (Uri uri : uris) {
                // The system chooser has no count limit, so pictures past the max count are
                // dropped here; the library's screen stops the user at the max count.
                if (picked.size() >= config.getMaxCount()) break;
                ImageItem item = new ImageItem();
                item.path = filePath(activity, uri);
                item.uriPath = uri.toString();
                item.mimeType = activity.getContentResolver().getType(uri);
                // Shielded, duplicate and disallowed pictures are skipped silently after the
                // choice, where the library's screen keeps them from being picked.
                if (!allowed(config, item.mimeType) || config.getShieldImageList().contains(item) || picked.contains(item)) continue;
                picked.add(item);
            }
            if (picked.isEmpty()) return;
            if (presenter != null && presenter.interceptPickerCompleteClick(activity, picked, config)) {
                pendingListener = listener;
            } else {
                listener.onImagePickComplete(picked);
            }
        });
    }

    /** The picked picture's file, as the library's path holds it (a file uri's path, or MediaStore's DATA column); else the uri. */
    private static String filePath(Activity activity, Uri uri) {
        if ("file".equals(uri.getScheme())) return uri.getPath();
        try (android.database.Cursor c = activity.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (c != null && c.moveToFirst() && c.getString(0) != null) return c.getString(0);
        } catch (RuntimeException e) {
            Log.w(TAG, "pick: no file for " + uri, e);
        }
        return uri.toString();
    }

    private static boolean allowed(MultiSelectConfig config, String mimeType) {
        if (mimeType == null) return true;
        for (MimeType type : config.getMimeTypes()) {
            if (type.toString().equals(mimeType)) return true;
        }
        return false;
    }

    /** Ends a pick that the presenter took over: the pictures go to the pick's listener. */
    public static void closePickerWithCallback(ArrayList<ImageItem> list) {
        OnImagePickCompleteListener listener = pendingListener;
        pendingListener = null;
        if (listener != null) listener.onImagePickComplete(list);
    }

    /** Takes a photo with the system camera into the gallery (MediaStore); imageName: its title (null: the time). */
    public static void takePhoto(Activity activity, String imageName, boolean isCopyInDCIM, OnImagePickCompleteListener listener) {
        // isCopyInDCIM is ignored and the photo always goes into the shared gallery, while the
        // library copies it there only when the flag is set.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, (imageName != null ? imageName : "IMG_" + System.currentTimeMillis()) + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            Log.e(TAG, "takePhoto: no place in MediaStore for the photo");
            return;
        }
        launch(activity, new ActivityResultContracts.TakePicture(), uri, saved -> {
            if (!Boolean.TRUE.equals(saved)) {
                activity.getContentResolver().delete(uri, null, null);
                return;
            }
            ImageItem item = new ImageItem();
            item.path = uri.toString();
            item.uriPath = uri.toString();
            item.mimeType = "image/jpeg";
            ArrayList<ImageItem> list = new ArrayList<>();
            list.add(item);
            listener.onImagePickComplete(list);
        });
    }

    /** Shows the pictures from pos on, one at a time (a tap shows the next); OK hands the list to listener. */
    public static void preview(Activity activity, IPickerPresenter presenter, ArrayList<ImageItem> list, int pos, OnImagePickCompleteListener listener) {
        if (list == null || list.isEmpty()) return;
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        ImageView image = new ImageView(activity);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        int[] current = {Math.max(0, Math.min(pos, list.size() - 1))};
        presenter.displayImage(image, list.get(current[0]), 0, false);
        image.setOnClickListener(v -> {
            // A tap steps to the next picture and wraps round to the first; the library's preview
            // pages through them by swiping.
            current[0] = (current[0] + 1) % list.size();
            presenter.displayImage(image, list.get(current[0]), 0, false);
        });
        Button ok = new Button(activity);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(v -> {
            dialog.dismiss();
            listener.onImagePickComplete(list);
        });
        root.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        root.addView(ok, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setContentView(root);
        dialog.show();
    }

    /**
     * Crops the picture at path (a file path or a content uri) to the config's aspect ratio, from its
     * middle, off the main thread; listener gets one item whose crop url is the cropped file.
     */
    public static void crop(Activity activity, IPickerPresenter presenter, CropConfig config, String path, OnImagePickCompleteListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Bitmap source;
            try (InputStream in = path.contains("://")
                    ? activity.getContentResolver().openInputStream(Uri.parse(path))
                    : new java.io.FileInputStream(path)) {
                source = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                Log.e(TAG, "crop: cannot read " + path, e);
                return;
            }
            if (source == null) {
                Log.e(TAG, "crop: not a picture: " + path);
                return;
            }
            float ratio = (float) config.getCropRatioX() / config.getCropRatioY();
            int width = source.getWidth(), height = source.getHeight();
            if (width > height * ratio) width = Math.round(height * ratio); else height = Math.round(width / ratio);
            Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - width) / 2, (source.getHeight() - height) / 2, width, height);
            String cropUrl = PBitmapUtils.saveBitmapToFile(activity, cropped, "crop_" + System.currentTimeMillis(), Bitmap.CompressFormat.JPEG);
            if (cropUrl.isEmpty()) {
                Log.e(TAG, "crop: cannot save the crop of " + path);
                return;
            }
            ImageItem item = new ImageItem();
            item.path = path;
            item.mimeType = "image/jpeg";
            item.setCropUrl(cropUrl);
            item.setCropRestoreInfo(new Info(config.getCropRatioX(), config.getCropRatioY()));
            ArrayList<ImageItem> result = new ArrayList<>();
            result.add(item);
            main.post(() -> listener.onImagePickComplete(result));
        }, "ImagePicker-crop").start();
    }
}
