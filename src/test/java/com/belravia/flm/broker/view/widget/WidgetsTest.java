/*
 * Robolectric tests of two widgets over a fresh activity: LoadMoreAdapter's footer row and
 * GuideOverlay's one-time overlay. The footer test wraps a fixed three-row adapter, creates and
 * binds row 3 by hand through bindFooter, and counts load-more requests in calls. The guide test
 * adds overlays to the decor view, advances the main looper, then clicks the overlay away. JUnit
 * builds a new instance per test, so activity and calls never carry over.
 */
package com.belravia.flm.broker.view.widget;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belravia.flm.broker.R;
import com.belravia.flm.broker.view.widget.guide.GuideOverlay;
import com.belravia.flm.broker.view.widget.guide.GuideStep;
import com.belravia.flm.broker.view.widget.recycler.wrapper.LoadMoreAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    /**
     * Created, started and resumed; it gives the context and the decor view checked below.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> calls = new ArrayList<>();

    /**
     * Exactly three unbound TextView rows, so any footer the wrapper adds sits at position 3.
     */
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> items = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return 3;
        }
    };

    /** Binds the footer (position 3) as RecyclerView would and returns the view it shows. */
    private View bindFooter(LoadMoreAdapter<?> adapter) {
        FrameLayout parent = new FrameLayout(activity);
        // Uses row 3's view type so the footer holder is created; with no RecyclerView here, each
        // call counts as one display of the footer.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(3));
        adapter.onBindViewHolder(holder, 3);
        // The footer holder's itemView must be a ViewGroup whose first child is the view currently
        // shown.
        return ((ViewGroup) holder.itemView).getChildAt(0);
    }

    @Test
    public void loadMoreFooterAsksOnceThenEndsAndResets() {
        LoadMoreAdapter<String> adapter = new LoadMoreAdapter<>(items, activity);
        adapter.setOnLoadMoreListener(new LoadMoreAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                calls.add("more");
            }
        });
        // With no footer layout set yet there is no extra row, only the inner 3.
        assertEquals(3, adapter.getItemCount());

        adapter.setLoadMoreLayout(R.layout.layout_load_more);
        assertEquals(4, adapter.getItemCount());
        View loading = bindFooter(adapter);
        // A second bind of the footer asks for nothing more, so there is still one request.
        bindFooter(adapter);
        assertEquals(1, calls.size());

        View noMore = View.inflate(activity, R.layout.layout_nomore, null);
        // From now on each bind shows this same instance and asks for nothing.
        adapter.setNoMoreView(noMore);
        assertSame(noMore, bindFooter(adapter));
        assertSame(noMore, bindFooter(adapter));
        assertEquals(1, calls.size());

        adapter.setLoadMoreLayout(R.layout.layout_load_more);
        // After the reset the first loading view comes back (assertSame) and asking resumes,
        // giving 2 calls.
        adapter.resetLoadMore();
        assertSame(loading, bindFooter(adapter));
        assertEquals(2, calls.size());
    }

    @Test
    public void guideIsShownOnce() {
        View target = new View(activity);
        activity.setContentView(target);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The overlay must add exactly one child to this count.
        int children = decor.getChildCount();
        assertTrue(GuideOverlay.shouldShow(activity, 1));

        new GuideOverlay(activity, 1).highlight(target, 0, R.drawable.shape_result_success).show(50, new GuideStep.GuideListener() {
            @Override
            public void onShow() {
                calls.add("show");
            }

            @Override
            public void onComplete() {
                calls.add("complete");
            }
        });
        // Same key 1 again; only one child is added, and this listener-less show adds nothing to
        // calls.
        new GuideOverlay(activity, 1).highlight(target, 1).show(50);
        // Runs the main-looper tasks due within 60 ms, more than the 50 passed to show, before the
        // checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
        assertEquals(children + 1, decor.getChildCount());
        assertFalse(GuideOverlay.shouldShow(activity, 1));
        // Only the shown key is marked, so key 2 still shows.
        assertTrue(GuideOverlay.shouldShow(activity, 2));

        // Clicking the overlay removes it and ends the guide, giving show then complete.
        decor.getChildAt(children).performClick();
        assertEquals(children, decor.getChildCount());
        assertEquals("[show, complete]", calls.toString());
    }
}
