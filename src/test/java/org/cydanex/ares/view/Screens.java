package org.cydanex.ares.view;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.UUID;

import org.cydanex.ares.domain.Host;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * What the tests do as a user would: store a host, tap a row, confirm a dialog; and a web server
 * on this machine for the hosts to check.
 */
public class Screens {

    public static Host host(String name, String target, String type, int minutes) {
        Host host = new Host();
        host.setIdenitifer(UUID.randomUUID().toString().replaceAll("-", ""));
        host.setName(name);
        host.setTarget(target);
        host.setExecutionType(type);
        host.setInterval(minutes);
        host.setEnable(true);
        host.setNextExecution("2026-12-18 10:00:00 AM");
        host.saveAll();
        return host;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void tap(RecyclerView list, int position) {
        idle();
        View row = list.getLayoutManager().findViewByPosition(position);
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    public static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * A started server on 127.0.0.1 that answers every request with the status; stop it after use.
     */
    public static HttpServer server(int status) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
        });
        server.start();
        return server;
    }
}
