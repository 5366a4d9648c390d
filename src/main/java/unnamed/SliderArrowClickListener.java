package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.sylanex.poemess.screens.mode.ModeFragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

// Direction 0 scrolls the slider to the previous item, 1 to the next one, wrapping around at both ends.
public final class SliderArrowClickListener implements View.OnClickListener {
    public final int direction;
    public final ModeFragment fragment;
    public final Ref.IntRef sliderState;

    @Override
    public final void onClick(View view) {
        int mode = direction;
        // Direction 0 is handled in the else branches below; any value other than 0 or 1 reaches
        // throw null, which throws a NullPointerException.
        if (mode != 0) {
            if (mode == 1) {
                // Incrementing only below sliderAdapter.getItemCount() - 1 keeps the state between 0 and
                // getItemCount() - 1; with getItemCount() returning 5, state 4 wraps to 0.
                if (this.sliderState.element < this.fragment.sliderAdapter.getItemCount() - 1) {
                    this.sliderState.element++;
                } else {
                    this.sliderState.element = 0;
                }
                RecyclerView recyclerView = this.fragment.sliderList;
                if (recyclerView != null) {
                    recyclerView.scrollToPosition(this.sliderState.element);
                } else {
                    // A null sliderList ends in an exception after throwUninitializedPropertyAccessException is given
                    // "recyclerViewSlider"; every branch repeats this check before calling scrollToPosition.
                    Intrinsics.throwUninitializedPropertyAccessException("recyclerViewSlider");
                    throw null;
                }
            } else {
                throw null;
            }
        } else if (this.sliderState.element > 0) {
            this.sliderState.element--;
            RecyclerView recyclerView = this.fragment.sliderList;
            if (recyclerView != null) {
                recyclerView.scrollToPosition(this.sliderState.element);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("recyclerViewSlider");
                throw null;
            }
        } else {
            this.sliderState.element = this.fragment.sliderAdapter.getItemCount() - 1;
            RecyclerView recyclerView = this.fragment.sliderList;
            if (recyclerView != null) {
                recyclerView.scrollToPosition(this.sliderState.element);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("recyclerViewSlider");
                throw null;
            }
        }
    }

    public SliderArrowClickListener(int direction, ModeFragment fragment, Ref.IntRef sliderState) {
        this.direction = direction;
        this.fragment = fragment;
        this.sliderState = sliderState;
    }
}
