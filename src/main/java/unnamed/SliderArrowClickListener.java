package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.sylanex.poemess.screens.mode.ModeFragment;

import i.n.c.g_2;
import i.n.c.m;

// Direction 0 scrolls the slider to the previous item, 1 to the next one, wrapping around at both ends.
public final class SliderArrowClickListener implements View.OnClickListener {
    public final int direction;
    public final Object fragment;
    public final Object sliderState;

    @Override
    public final void onClick(View view) {
        int mode = direction;
        // Direction 0 is handled in the else branches below; any value other than 0 or 1 reaches
        // throw null, which throws a NullPointerException.
        if (mode != 0) {
            if (mode == 1) {
                // Incrementing only below sliderAdapter.a() - 1 keeps the state between 0 and a()
                // - 1; with a() returning 5, state 4 wraps to 0.
                if (((m) this.sliderState).a < ((ModeFragment) this.fragment).sliderAdapter.a() - 1) {
                    ((m) this.sliderState).a++;
                } else {
                    ((m) this.sliderState).a = 0;
                }
                RecyclerView recyclerView = ((ModeFragment) this.fragment).sliderList;
                if (recyclerView != null) {
                    recyclerView.i0(((m) this.sliderState).a);
                } else {
                    // A null sliderList ends in an exception after g_2.j is given
                    // "recyclerViewSlider"; every branch repeats this check before calling i0.
                    g_2.j("recyclerViewSlider");
                    throw null;
                }
            } else {
                throw null;
            }
        } else if (((m) this.sliderState).a > 0) {
            m state = (m) this.sliderState;
            state.a--;
            RecyclerView recyclerView = ((ModeFragment) this.fragment).sliderList;
            if (recyclerView != null) {
                recyclerView.i0(((m) this.sliderState).a);
            } else {
                g_2.j("recyclerViewSlider");
                throw null;
            }
        } else {
            ((m) this.sliderState).a = ((ModeFragment) this.fragment).sliderAdapter.a() - 1;
            RecyclerView recyclerView = ((ModeFragment) this.fragment).sliderList;
            if (recyclerView != null) {
                recyclerView.i0(((m) this.sliderState).a);
            } else {
                g_2.j("recyclerViewSlider");
                throw null;
            }
        }
    }

    public SliderArrowClickListener(int direction, Object fragment, Object sliderState) {
        this.direction = direction;
        this.fragment = fragment;
        this.sliderState = sliderState;
    }
}
