package app.asr;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.core.view.T_2;

import l.j1_2;
import l.p0_2;

/**
 * Field types depend on the constructor: taps and history, a j2.g_2 with a position, or an
 * ImageView. Each method casts to its own set and throws ClassCastException on any other.
 */
public final class FirFilter implements l2.b_2 {

    public int decimation;
    public final Object target;
    public Object state;

    public FirFilter(j2.g_2 target, e2.b_2 state, int position) {
        this.target = target;
        this.state = state;
        this.decimation = position;
    }

    // Hann-windowed sinc low-pass taps, normalized to unit DC gain
    public FirFilter() {
        this.decimation = 3;
        int decimationFactor = 3;
        // A cutoff of 1/3 of Nyquist matches the bandwidth left after keeping every third sample.
        double cutoffFreq = 1.0 / decimationFactor;

        // An odd count centres n = 0 on index 192, so output lags input by 192 samples.
        int numTaps = 385;
        float[] coefficients = new float[numTaps];
        double sum = 0.0;

        for (int i = 0; i < numTaps; i++) {
            int n = i - ((numTaps - 1) / 2);
            double sinc;

            if (n == 0) {
                sinc = 1.0;
            } else {
                double arg = Math.PI * cutoffFreq * n;
                sinc = Math.sin(arg) / arg;
            }

            double window =
                    0.5 * (1.0 - Math.cos(2 * Math.PI * i / (numTaps - 1)));

            float val = (float) (sinc * window);
            coefficients[i] = val;
            sum += val;
        }

        // The taps now sum to 1, so a constant input passes unchanged.
        for (int i = 0; i < numTaps; i++) {
            coefficients[i] /= sum;
        }

        this.target = coefficients;
        // History starts as zeros, so the first call filters as if silence came before it.
        this.state = new short[numTaps];
    }

    public FirFilter(ImageView imageView) {
        this.decimation = 0;
        this.target = imageView;
    }

    public void applyTint() {
        ImageView imageView = (ImageView) this.target;
        Drawable drawable = imageView.getDrawable();
        if (drawable != null) {
            p0_2.a(drawable);
        }
        // state is null after the ImageView constructor, so no tint applies until it is set.
        if (drawable != null && this.state != null) {
            l.t_2.d(drawable, (j1_2) this.state, imageView.getDrawableState());
        }
    }

    public void loadAttributes(AttributeSet attrs, int defStyleAttr) {
        ImageView imageView = (ImageView) this.target;
        Context context = imageView.getContext();
        int[] styleable = g.a_2.f;
        B0.u_2 tintArray = B0.u_2.x(context, attrs, styleable, defStyleAttr);
        T_2.j(imageView, imageView.getContext(), styleable, attrs, (TypedArray) tintArray.O, defStyleAttr);
        try {
            Drawable drawable = imageView.getDrawable();
            TypedArray array = (TypedArray) tintArray.O;
            if (drawable == null) {
                int resourceId = array.getResourceId(1, -1);
                if (resourceId != -1) {
                    drawable = C.h_2.t(imageView.getContext(), resourceId);
                    if (drawable != null) {
                        imageView.setImageDrawable(drawable);
                    }
                }
            }

            if (drawable != null) {
                p0_2.a(drawable);
            }

            if (array.hasValue(2)) {
                imageView.setImageTintList(tintArray.n(2));
            }

            if (array.hasValue(3)) {
                imageView.setImageTintMode(p0_2.b(array.getInt(3, -1), null));
            }
        } finally {
            tintArray.C();
        }
    }

    // Low-pass filters the input and keeps every decimation-th sample;
    // the tail of the input is kept as history for the next call
    public short[] filterDecimate(short[] in) {
        int inLen = in.length;
        // The last in.length % decimation samples produce no output; 1000 samples give 333.
        int outLen = inLen / decimation;
        short[] out = new short[outLen];
        short[] history = (short[]) state;
        float[] coeffs = (float[]) target;

        for (int i = 0; i < outLen; i++) {
            int inputIndex = i * decimation;
            double acc = 0.0;

            for (int k = 0; k < coeffs.length; k++) {
                // Negative indices reach back into the previous call's history.
                int coeffIndex = inputIndex - (coeffs.length - 1 - k);
                double sample;
                if (coeffIndex < 0) {
                    int historyIndex = history.length + coeffIndex;
                    if (historyIndex >= 0 && historyIndex < history.length) {
                        sample = history[historyIndex];
                    } else {
                        sample = 0.0;
                    }
                } else if (coeffIndex < in.length) {
                    sample = in[coeffIndex];
                } else {
                    sample = 0.0;
                }
                acc += sample * coeffs[k];
            }

            out[i] = (short) a.a_2.E((int) acc, -32768, 32767);
        }

        // This runs after filtering, which reads the old history. It keeps the newest 385 samples:
        // 100 new samples push out the oldest 100.
        int historySize = Math.min(coeffs.length, in.length);
        int shift = in.length - historySize;
        System.arraycopy(
                history, historySize, history, 0, history.length - historySize);
        for (int i = 0; i < historySize; i++) {
            history[history.length - historySize + i] = in[shift + i];
        }

        return out;
    }

    @Override
    public Object f() {
        j2.g_2 dispatcher = (j2.g_2) target;

        int next = decimation + 1;
        dispatcher.d.a((e2.b_2) this.state, next, false);
        return null;
    }
}
