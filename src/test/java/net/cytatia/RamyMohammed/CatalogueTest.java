package net.cytatia.RamyMohammed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import net.cytatia.RamyMohammed.view.activities.CategoriesActivity;
import net.cytatia.RamyMohammed.view.activities.SplashActivity;

import backend.Backend;
import backend.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CatalogueTest {
    Backend backend;
    Host host = new Host();

    @Before public void up() throws Exception { backend = Backend.start(); }
    @After public void down() { backend.stop(); }

    /** J1: the splash opens the categories screen, filled with the stand-in's categories. */
    @Test public void launchListsCategories() {
        host.start(SplashActivity.class, null);
        assertTrue(host.await(() -> host.current() instanceof CategoriesActivity
                && list(R.id.rv_categories) != null && list(R.id.rv_categories).getAdapter() != null, 10000));
        host.run(300);
        assertEquals(3 + 1, list(R.id.rv_categories).getAdapter().getItemCount()); // three categories and the footer
        assertTrue(Host.texts(host.current().getWindow().getDecorView()).contains("خضار وفاكهة"));
    }

    RecyclerView list(int id) { return (RecyclerView) host.current().findViewById(id); }
}
