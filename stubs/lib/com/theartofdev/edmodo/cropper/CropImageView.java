// Stand-in for the Android Image Cropper library: shows an image from a Uri and crops it centred, to a fixed ratio.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.InputStream;

/**
 * Layout attributes read by name (declare them as plain attrs in the app's res): cropShape (enum rectangle=0, oval=1),
 * cropFixAspectRatio (boolean), cropAspectRatioX / cropAspectRatioY (integer).
 */
public class CropImageView extends ImageView {
    public enum CropShape { RECTANGLE, OVAL }

    public interface OnSetImageUriCompleteListener {
        void onSetImageUriComplete(CropImageView view, Uri uri, Exception error);
    }

    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropResult result);
    }

    public static class CropResult {
        private final Bitmap bitmap;
        private final Uri uri;
        private final Exception error;

        CropResult(Bitmap bitmap, Uri uri, Exception error) {
            this.bitmap = bitmap;
            this.uri = uri;
            this.error = error;
        }

        public Bitmap getBitmap() { return bitmap; }

        public Uri getUri() { return uri; }

        public Exception getError() { return error; }
    }

    private static final int MAX_SIDE = 2048;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CropShape cropShape = CropShape.RECTANGLE;
    private boolean fixAspectRatio;
    private int aspectX = 1, aspectY = 1;
    private Bitmap bitmap;
    private OnSetImageUriCompleteListener setImageListener;
    private OnCropImageCompleteListener cropListener;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        framePaint.setColor(0xFFFFFFFF);
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            if (name.equals("cropShape")) cropShape = attrs.getAttributeIntValue(i, 0) == 1 ? CropShape.OVAL : CropShape.RECTANGLE;
            else if (name.equals("cropFixAspectRatio")) fixAspectRatio = attrs.getAttributeBooleanValue(i, false);
            else if (name.equals("cropAspectRatioX")) aspectX = Math.max(1, attrs.getAttributeIntValue(i, 1));
            else if (name.equals("cropAspectRatioY")) aspectY = Math.max(1, attrs.getAttributeIntValue(i, 1));
        }
    }

    public CropShape getCropShape() {
        return cropShape;
    }

    public void setOnSetImageUriCompleteListener(OnSetImageUriCompleteListener listener) {
        setImageListener = listener;
    }

    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
        cropListener = listener;
    }

    /** Loads the image (scaled down to at most MAX_SIDE px a side) and reports to the listener on the main thread. */
    public void setImageUriAsync(Uri uri) {
        // Both decodes run on the calling thread before this method returns, and only the listener
        // call is posted, unlike the library, which loads the image on a background thread.
        Exception error = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = 1;
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) options.inSampleSize *= 2;
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
            if (bitmap == null) throw new IllegalArgumentException("Not an image: " + uri);
            setImageBitmap(bitmap);
        } catch (Exception e) {
            bitmap = null;
            setImageBitmap(null);
            error = e;
        }
        Exception result = error;
        handler.post(() -> {
            if (setImageListener != null) setImageListener.onSetImageUriComplete(this, uri, result);
        });
    }

    /** Crops the shown image and hands the bitmap (no Uri) to the listener on the main thread. */
    public void getCroppedImageAsync() {
        // The crop is cut on the calling thread too, where the library crops in the background.
        CropResult result;
        if (bitmap == null) {
            result = new CropResult(null, null, new IllegalStateException("No image to crop"));
        } else {
            // The crop box comes only from cropRect and cannot be moved or resized by touch,
            // unlike the library's crop window, which the user drags.
            Rect r = cropRect(bitmap.getWidth(), bitmap.getHeight());
            result = new CropResult(Bitmap.createBitmap(bitmap, r.left, r.top, r.width(), r.height()), null, null);
        }
        handler.post(() -> {
            if (cropListener != null) cropListener.onCropImageComplete(this, result);
        });
    }

    private Rect cropRect(int w, int h) {
        int cw = w, ch = h;
        if (fixAspectRatio) {
            if ((long) w * aspectY > (long) h * aspectX) cw = Math.max(1, h * aspectX / aspectY);
            else ch = Math.max(1, w * aspectY / aspectX);
        }
        int left = (w - cw) / 2, top = (h - ch) / 2;
        return new Rect(left, top, left + cw, top + ch);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) return;
        RectF frame = new RectF(cropRect(bitmap.getWidth(), bitmap.getHeight()));
        Matrix m = new Matrix(getImageMatrix());
        m.postTranslate(getPaddingLeft(), getPaddingTop());
        m.mapRect(frame);
        if (cropShape == CropShape.OVAL) canvas.drawOval(frame, framePaint);
        else canvas.drawRect(frame, framePaint);
    }
}
