/*
 * Checks the PagerAdapter contract. Each container-based item method reaches the deprecated
 * View-based form a subclass overrides, in the order called. The item methods throw when neither
 * form is overridden. Registered DataSetObservers get change notices until they are unregistered.
 */
package widget.pager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.database.DataSetObserver;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PagerAdapterTest {
    /** Overrides only the deprecated View forms, and records each call. */
    private static class ViewFormAdapter extends PagerAdapter {
        final List<String> calls = new ArrayList<>();

        @Override
        public int getCount() {
            return 1;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void startUpdateView(View view) {
            calls.add("startUpdate");
        }

        @Override
        public Object instantiateItemView(View view, int i) {
            calls.add("instantiateItem " + i);
            // Returning the container itself lets the identity check in isViewFromObject match it.
            return view;
        }

        @Override
        public void destroyItemView(View view, int i, Object obj) {
            calls.add("destroyItem " + i);
        }

        @Override
        public void finishUpdateView(View view) {
            calls.add("finishUpdate");
        }

        @Override
        public void setPrimaryItemView(View view, int i, Object obj) {
            calls.add("setPrimaryItem " + i);
        }
    }

    private final FrameLayout container = new FrameLayout(RuntimeEnvironment.getApplication());

    @Test
    public void eachMethodReachesItsDeprecatedViewForm() {
        ViewFormAdapter adapter = new ViewFormAdapter();
        adapter.startUpdate(container);
        assertEquals(container, adapter.instantiateItem(container, 0));
        adapter.setPrimaryItem(container, 0, container);
        adapter.destroyItem(container, 0, container);
        adapter.finishUpdate(container);
        // The calls are recorded one for one, in the order the test made them.
        assertEquals(List.of("startUpdate", "instantiateItem 0", "setPrimaryItem 0", "destroyItem 0", "finishUpdate"),
                adapter.calls);
    }

    @Test
    public void itemMethodsThrowWhenNeitherFormIsOverridden() {
        // This adapter overrides neither form of the item methods.
        PagerAdapter adapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return 0;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return false;
            }
        };
        assertThrows(UnsupportedOperationException.class, () -> adapter.instantiateItem(container, 0));
        assertThrows(UnsupportedOperationException.class, () -> adapter.destroyItem(container, 0, null));
    }

    @Test
    public void registeredObserversAreToldUntilUnregistered() {
        ViewFormAdapter adapter = new ViewFormAdapter();
        // A one-element array lets the anonymous observer change the count.
        int[] changes = {0};
        DataSetObserver observer = new DataSetObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        };
        adapter.registerDataSetObserver(observer);
        // This test shares the adapter's package, so it fires the observable directly rather than
        // through a public notify method.
        adapter.observable.notifyChanged();
        adapter.unregisterDataSetObserver(observer);
        adapter.observable.notifyChanged();
        // Only the notice sent before unregistering was counted.
        assertEquals(1, changes[0]);
    }
}
