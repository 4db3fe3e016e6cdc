/*
 * Checks the booster tab against the activity's drawing task and its turbo progress dialog. It
 * reads the graph's points through SeriesPoints and waits with AppTest.tick for real ticks of that
 * task. Normal and turbo mode each have a band that the newest upload and download points must
 * fall in. The turbo test skips ahead through the dialog's stages by setting progresoDialogo just
 * below each one, then turns turbo off and follows the shorter revert run.
 */
package com.zaldalor.wifiereasyconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.widget.ImageView;
import android.widget.ToggleButton;

import com.jjoe64.graphview.GraphViewDataInterface;
import com.jjoe64.graphview.GraphViewSeries;
import com.jjoe64.graphview.SeriesPoints;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

public class BoosterTest extends AppTest {

    /**
     * Only the newest point is checked, so the tick before the call must have appended it; both
     * bounds are inclusive, and an empty series throws IndexOutOfBoundsException instead of
     * failing with the message.
     */
    private static void assertNewestIn(GraphViewSeries series, int min, int max) {
        List<GraphViewDataInterface> points = SeriesPoints.of(series);
        double y = points.get(points.size() - 1).getY();
        assertTrue(y + " not in " + min + ".." + max, y >= min && y <= max);
    }

    @Test
    public void graphGetsPointsInTheNormalRanges() throws InterruptedException {
        tick(activity);
        // Normal-mode bands: upload 14..31 and download 61..83, compared with 33..65 and 96..134
        // once turbo is on.
        assertNewestIn(activity.serieDeDatosVelocidadSubida, 14, 31);
        assertNewestIn(activity.serieDeDatosVelocidadDescarga, 61, 83);
    }

    private String message() {
        // Casts the newest dialog, so this throws ClassCastException if something other than a
        // ProgressDialog was shown last.
        return shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage().toString();
    }

    /** Starts the dialog's progress one tick short of value and lets that tick run. */
    private void stepTo(int value) throws InterruptedException {
        // Jumps to a stage boundary instead of waiting through every tick: stepTo(25) sets 20, and
        // the next tick brings it to 25.
        activity.progresoDialogo = value - 5;
        tick(activity);
    }

    @Test
    public void turboModeGoesOnAndIsReverted() throws InterruptedException {
        ImageView icon = activity.findViewById(R.id.imageWifiBooster);
        ToggleButton turbo = activity.findViewById(R.id.toggleButton1);
        // Opens the booster tab first, because checkedPerformClick throws on a toggle that is not
        // shown or not enabled.
        activity.findViewById(R.id.buttonWifiBooster).performClick();
        shadowOf(turbo).checkedPerformClick();
        // While the dialog runs, the toggle stays disabled, so turbo cannot be switched again
        // mid-run.
        assertFalse(turbo.isEnabled());
        assertEquals(activity.getString(R.string.analizando), message());
        assertEquals(R.mipmap.ic_on_booster, resId(icon.getDrawable()));
        stepTo(25);
        assertEquals(activity.getString(R.string.wifi_b), message());
        stepTo(50);
        assertEquals(activity.getString(R.string.dns), message());
        stepTo(75);
        assertEquals(activity.getString(R.string.ttl), message());
        stepTo(100);
        assertEquals(activity.getString(R.string.tresg), message());
        stepTo(125);
        // The run that turns turbo on ends at 125, after the fourth message, and only then is
        // modoTurboActivo set.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(activity.modoTurboActivo);
        // One more tick is needed so that a point drawn in turbo mode is the newest one in each
        // series.
        tick(activity);
        assertNewestIn(activity.serieDeDatosVelocidadSubida, 33, 65);
        assertNewestIn(activity.serieDeDatosVelocidadDescarga, 96, 134);

        assertTrue(turbo.isEnabled());
        // This click also relies on the toggle being enabled again, or checkedPerformClick would
        // throw.
        shadowOf(turbo).checkedPerformClick();
        assertEquals(activity.getString(R.string.revirtiendo), message());
        assertEquals(R.mipmap.ic_off_booster, resId(icon.getDrawable()));
        // Reverting ends at 75, earlier than the run that turned turbo on.
        stepTo(75);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.modoTurboActivo);
        assertTrue(turbo.isEnabled());
    }

    @Test
    public void graphRunsAgainWhenTheAppIsOpenedAgain() throws InterruptedException {
        // Closes the first activity before building a new one; the controller field is replaced so
        // the @After close ends the new one, while the activity field still points at the closed
        // one, hence controller.get().
        close();
        controller = Robolectric.buildActivity(WifiMainActivity.class).setup();
        tick(controller.get());
        assertFalse(SeriesPoints.of(controller.get().serieDeDatosVelocidadSubida).isEmpty());
    }
}
