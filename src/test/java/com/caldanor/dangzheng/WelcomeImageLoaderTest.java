/*
 * Checks that WelcomeImageLoader mirrors the server's welcome image list into a "welcome" folder
 * under the device data folder, follows changes to that list, and keeps its copies when the server
 * lists nothing. load() runs one load, waits on settle(), then returns that folder's file names
 * sorted, so comparisons do not depend on listing order.
 */
package com.caldanor.dangzheng;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import com.caldanor.dangzheng.home.WelcomeImageLoader;

import org.caldanor.android.base.DeviceParamters;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WelcomeImageLoaderTest extends AppTestBase {

    private List<String> load() throws Exception {
        new WelcomeImageLoader().loadWelcomeImages();
        settle();
        String[] names = new File(DeviceParamters.getInstance().getDataFolder(), "welcome").list();
        Arrays.sort(names);
        return asList(names);
    }

    @Test
    public void welcomeFolderFollowsTheServersList() throws Exception {
        String url = "http__127.0.0.1_" + server.getAddress().getPort() + "_welcome_";
        assertEquals(asList("1" + url + "1.png", "2" + url + "2.png"), load());

        File served = new File(data, "welcome");
        // Renaming the served 2.png to 3.png changes the second listed address, so the old local
        // copy must be replaced, not kept alongside.
        Files.move(new File(served, "2.png").toPath(), new File(served, "3.png").toPath());
        List<String> changed = asList("1" + url + "1.png", "2" + url + "3.png");
        assertEquals(changed, load());
        // Equal lengths show the whole file was written, not just created.
        assertEquals(new File(served, "3.png").length(),
                new File(DeviceParamters.getInstance().getDataFolder(), "welcome/2" + url + "3.png").length());

        // With the served folder gone, the load must leave the previous copies untouched.
        new File(served, "1.png").delete();
        new File(served, "3.png").delete();
        served.delete();
        assertEquals(changed, load());
    }

    @Test
    public void imageSentWithoutItsLengthIsKept() throws Exception {
        // The longer /welcome/ context takes those paths from "/"; length 0 in sendResponseHeaders
        // makes the body chunked, with no Content-Length header.
        server.createContext("/welcome/", exchange -> {
            byte[] bytes = Files.readAllBytes(new File(data, exchange.getRequestURI().getPath()).toPath());
            exchange.sendResponseHeaders(200, 0);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        assertEquals(2, load().size());
    }
}
