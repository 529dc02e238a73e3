/*
 * Robolectric tests for the Update activity and TitleFragment, run against a temporary folder
 * served over HTTPS on loopback. Each ad or link test writes a file named after the package plus a
 * suffix, opens Update, clicks rateme, then drains background and main-thread work before checking
 * the result. The tests expect a banner only for an exact provider name in the banner4 file, and a
 * started activity only when the otherapp file holds a link.
 */
package com.ZalroVia.DownloadFreeVideoPlayer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;
import com.sun.net.httpserver.HttpsServer;
import java.nio.file.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private final PausedExecutorService background = new PausedExecutorService();
    private Path served;
    private HttpsServer configHost;

    @Before
    public void startConfigHost() throws Exception {
        // The executor is swapped before any activity starts, so AsyncTasks queue up until launch
        // calls runAll instead of running at an unknown time.
        ShadowPausedAsyncTask.overrideExecutor(background);
        configHost = example.ConfigHost.start(served = Files.createTempDirectory("served"));
    }

    @After
    public void stopConfigHost() {
        // A delay of 0 closes at once and frees port 443, so the next test's server can bind it.
        configHost.stop(0);
    }

    private Update launch(String suffix, String text) throws Exception {
        Files.writeString(served.resolve("com.ZalroVia.DownloadFreeVideoPlayer." + suffix), text);
        Update update = Robolectric.setupActivity(Update.class);
        update.findViewById(R.id.rateme).performClick();
        // Queued tasks run first and then the main looper is idled, so results they post to the UI
        // thread get applied before the asserts.
        background.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        return update;
    }

    private Object bannerAd(String suffix, String text) throws Exception {
        // Gives null when nothing was added to the container, which the tests read as no banner.
        return ((ViewGroup) launch(suffix, text).findViewById(R.id.banner_container1)).getChildAt(0);
    }

    @Test
    public void opensOnUpdate() {
        Intent start = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.ZalroVia.DownloadFreeVideoPlayer");
        assertNotNull(Robolectric.buildActivity(Update.class, start).setup().get().findViewById(R.id.rateme));
        assertEquals(Update.class.getName(), start.getComponent().getClassName());
    }

    @Test
    public void servedProviderPicksBanner() throws Exception {
        assertNull(bannerAd("otherapp", "Admob,unit-1"));
        // Lowercase "admob" is expected to give no banner, so the provider name must match case
        // exactly.
        assertNull(bannerAd("banner4", "admob,unit-1"));
        assertEquals("unit-2", ((com.google.android.gms.ads.AdView) bannerAd("banner4", "Admob,unit-2")).getAdUnitId());
        assertEquals("unit-3", ((com.facebook.ads.AdView) bannerAd("banner4", "Facebook,unit-3")).getPlacementId());
    }

    @Test
    public void ratemeOpensServedLinkOnly() throws Exception {
        assertNull(shadowOf(launch("otherapp", "no link")).getNextStartedActivity());
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://apps.example/player"));
        // filterEquals compares action, data, type, class and categories but not extras, so only
        // the served link and ACTION_VIEW are checked.
        assertTrue(view.filterEquals(shadowOf(launch("otherapp", view.getDataString())).getNextStartedActivity()));
    }

    @Test
    public void titleFragmentShowsTitle() {
        var fragment = TitleFragment.newInstance("Now playing", 2);
        Robolectric.setupActivity(Update.class).getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();
        TextView title = fragment.requireView().findViewById(R.id.equalizer_view);
        assertEquals("Now playing", title.getText().toString());
    }
}
