/*
 * Wraps an image input in a resource object chosen by kind: 0 takes a File, 1 takes a Bitmap, and
 * any other kind takes a Drawable. The integer sizes and the l80 argument are ignored.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.io.File;

public final class ImageResourceFactory implements ie0 {
    public final int kind;

    public ImageResourceFactory(int i) {
        this.kind = i;
    }

    @Override // unnamed.ie0
    public final fe0 a(Object obj, int i, int i2, l80 l80Var) {
        switch (this.kind) {
            case 0:
                File file = (File) obj;
                return new n2(file);
            case 1:
                Bitmap bitmap = (Bitmap) obj;
                return new n2(3, bitmap);
            default:
                Drawable drawable = (Drawable) obj;
                // A null Drawable yields null instead of a wrapper; the other kinds wrap whatever
                // they are given.
                if (drawable != null) {
                    return new xt(1, drawable);
                }
                return null;
        }
    }

    @Override // unnamed.ie0
    public final boolean b(Object obj, l80 l80Var) {
        // Every kind accepts every input, but each cast still throws ClassCastException if obj has
        // the wrong type.
        switch (this.kind) {
            case 0:
                File file = (File) obj;
                return true;
            case 1:
                Bitmap bitmap = (Bitmap) obj;
                return true;
            default:
                Drawable drawable = (Drawable) obj;
                return true;
        }
    }
}
