/*
 * Tests the Menulet applet from the outside by acting as its host. Host supplies page parameters
 * through with() and records what the applet asks for: resizes, documents to show, and status
 * text. page() builds one shared two-menu page and then calls start(), which must come before any
 * use of mouse() or pixel(). The tests then drive the applet with hover and press events and check
 * item fields, recorded host state and painted pixels. closeFrame() disposes each frame after a
 * test and between pages within one test.
 */
import static org.junit.Assert.*;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;

// Drives Menulet as its host does: the page's parameters, a showing Frame, init() and
// start() on the event thread, and mouse events through the AWT path.

public class MenuletTest {

    // The host: serves the parameters and records what the applet asks of it.

    static class Host implements AppletStub, AppletContext {
        /**
         * A name given a null value through with() is still stored, and getParameter returns null
         * for it, just as it does for a name never given.
         */
        Map<String, String> params = new HashMap<>();
        /**
         * Each showDocument call adds one entry here; the two-argument form is recorded as "url in
         * target".
         */
        List<String> documents = new ArrayList<>();
        String status;
        /**
         * These are set only by appletResize and stay 0 until the applet calls it.
         */
        int width, height;
        Menulet applet = new Menulet();
        Frame frame = new Frame();

        /**
         * Takes name, value pairs. An odd count throws at nameValues[i + 1]. A later value for the
         * same name replaces an earlier one, which is how page() callers override its defaults.
         */
        Host with(String... nameValues) {
            for (int i = 0; i < nameValues.length; i += 2)
                params.put(nameValues[i], nameValues[i + 1]);
            return this;
        }

        /**
         * The stub is set before init so that getParameter answers during layout.
         */
        Host start() throws Exception {
            applet.setStub(this);
            frame.add(applet);
            frame.setSize(500, 300);
            frame.setVisible(true);
            // invokeAndWait blocks until init and start have finished on the event thread, so the
            // assertions see the completed layout.
            EventQueue.invokeAndWait(() -> { applet.init(); applet.start(); });
            return this;
        }

        void mouse(int id, MenuObject item) throws Exception {
            // The event lands two pixels inside the item's left edge and halfway down it. For an
            // item at X 5, Y 10 with Height 20, that point is (7, 20).
            MouseEvent e = new MouseEvent(applet, id, 0, 0, item.X + 2, item.Y + item.Height / 2, 1, false);
            EventQueue.invokeAndWait(() -> applet.dispatchEvent(e));
        }

        /**
         * Paints into a fresh 500x300 image that is first filled with the background, so any pixel
         * the applet leaves alone reads as the page colour. Offsets are relative to the item's
         * top-left corner; a point outside the image makes getRGB throw.
         */
        Color pixel(MenuObject item, int dx, int dy) {
            BufferedImage image = new BufferedImage(500, 300, BufferedImage.TYPE_INT_RGB);
            Graphics g = image.getGraphics();
            g.setColor(applet.getBackground());
            g.fillRect(0, 0, 500, 300);
            applet.paint(g);
            return new Color(image.getRGB(item.X + dx, item.Y + dy));
        }

        public String getParameter(String name) { return params.get(name); }
        public void appletResize(int w, int h) { width = w; height = h; }
        public void showDocument(URL url) { documents.add(url.toString()); }
        public void showDocument(URL url, String target) { documents.add(url + " in " + target); }
        public void showStatus(String text) { status = text; }
        /**
         * Returning itself means status text and document requests are recorded on this same Host.
         */
        public AppletContext getAppletContext() { return this; }
        public boolean isActive() { return true; }
        public URL getDocumentBase() { return null; }
        public URL getCodeBase() { return null; }
        public AudioClip getAudioClip(URL url) { return null; }
        public Image getImage(URL url) { return null; }
        public Applet getApplet(String name) { return null; }
        public Enumeration<Applet> getApplets() { return Collections.emptyEnumeration(); }
        public void setStream(String key, InputStream stream) { }
        public InputStream getStream(String key) { return null; }
        public Iterator<String> getStreamKeys() { return null; }
    }

    /**
     * Set by page() so that closeFrame can reach the frame; it stays null if a test fails before
     * calling page().
     */
    Host host;

    @After
    public void closeFrame() {
        if (host != null)
            host.frame.dispose();
    }

    // A page with two top-level items and their submenus, in the given style.

    Host page(String style, String... more) throws Exception {
        host = new Host().with("ItemHeight", "20", "PageColor", "gray", "MenuBackColor", "red",
            "MenuTextColor", "nosuch", "MenuStyle", style,
            "MenuItem10Text", "Products", "MenuItem10Destination", "http://www.example.com/p.html",
            "MenuItem10StatusBar", "All products",
            "MenuItem11Text", "Menus", "MenuItem11Destination", "http://www.example.com/m.html,main",
            "MenuItem11StatusBar", "Menus for your site",
            "MenuItem12Text", "Buttons and banners", "MenuItem12Destination", "nosuch://x",
            "MenuItem14Text", "No destination",
            "MenuItem20Text", "Support", "MenuItem21Text", "FAQ").with(more);
        return host.start();
    }

    @Test
    public void startLaysOutTheMenuInThePageFont() throws Exception {
        Menulet m = page("Rectangle", "FontName", "helvetica", "FontSize", "13", "FontBold", "true").applet;
        FontMetrics fm = m.getFontMetrics(new Font("Helvetica", Font.BOLD, 13));
        MenuObject[] it = m.Items;

        assertEquals(new Font("Helvetica", Font.BOLD, 13), m.getFont());
        // Item 0, "Home", is not among the parameters, yet it is expected first at the left
        // margin.
        assertEquals(5, it[0].X);
        assertEquals(10, it[0].Y);
        // Each width is the text width plus 7, and each top-level item follows the previous one
        // after a 5-pixel gap.
        assertEquals(fm.stringWidth("Home") + 7, it[0].Width);
        assertEquals(it[0].X + it[0].Width + 5, it[10].X);
        assertEquals(fm.stringWidth("Products") + 7, it[10].Width);
        assertEquals(it[10].X + it[10].Width + 5, it[20].X);
        assertEquals(it[10].X, it[14].X);
        // With ItemHeight 20, item 14 sits four rows below Y 10 because the empty slot for 13
        // still takes a row: 10 + 80 = 90.
        assertEquals(10 + 20 * 4, it[14].Y);
        assertEquals(fm.stringWidth("Buttons and banners") + 7, it[11].Width);
        // Every item in a submenu takes the width of its widest text, here "Buttons and banners".
        assertEquals(it[11].Width, it[14].Width);
        assertEquals("http://www.example.com/m.html", it[11].Destination);
        assertEquals("main", it[11].Target);
        // A destination without a comma gives an empty target, while Home defaults to "_self".
        assertEquals("", it[10].Target);
        assertEquals("_self", it[0].Target);
        // The requested size is the rightmost right edge plus 17 wide, and 10 + 20 * 5 + 5 = 115
        // high for five rows.
        assertEquals(Math.max(it[20].X + it[20].Width, it[11].X + it[11].Width) + 17, host.width);
        assertEquals(10 + 20 * 5 + 5, host.height);
    }

    @Test
    public void startFallsBackOnUnknownFontAndTakesHomeTarget() throws Exception {
        Menulet m = page("Rectangle", "FontName", "Courier", "FontItalic", "TRUE", "HomeTarget", "_top").applet;

        // Courier is not taken and falls back to Dialog at the default size 12, while "TRUE" still
        // turns italic on.
        assertEquals(new Font("Dialog", Font.ITALIC, 12), m.getFont());
        assertEquals("_top", m.Items[0].Target);
    }

    @Test
    public void paintDrawsItemsAndOpenSubmenuInStyle() throws Exception {
        page("Rectangle");
        MenuObject[] it = host.applet.Items;
        host.mouse(MouseEvent.MOUSE_MOVED, it[20]);

        assertEquals(Color.red, host.pixel(it[0], 2, 10));
        assertEquals(Color.red, host.pixel(it[21], 2, 10));
        // (2, 10) lies inside the item, so reading the page colour there means nothing was drawn.
        assertEquals(Color.gray, host.pixel(it[11], 2, 10));   // Products' submenu is closed

        host.mouse(MouseEvent.MOUSE_MOVED, it[10]);
        assertEquals(Color.white, host.pixel(it[10], 2, 10));  // current: the text colour, "nosuch" is white
        assertEquals(Color.red, host.pixel(it[11], 2, 10));
    }

    @Test
    public void paintShapesAndColoursFollowMenuStyle() throws Exception {
        String[] styles = { "RoundedRect", "Oval", "Win3x", "Win95" };
        // Pixel (1, 1) is the item's corner: rounded shapes leave the gray page showing, while
        // Win3x fills it red and Win95 fills it lightGray.
        Color[] corner = { Color.gray, Color.gray, Color.red, Color.lightGray };
        Color[] submenu = { Color.red, Color.red, Color.white, Color.lightGray };
        for (int s = 0; s < styles.length; s++) {
            // Disposes the previous style's frame before page() replaces host.
            closeFrame();
            page(styles[s]);
            MenuObject[] it = host.applet.Items;
            host.mouse(MouseEvent.MOUSE_MOVED, it[20]);
            assertEquals(styles[s], corner[s], host.pixel(it[0], 1, 1));
            assertEquals(styles[s], submenu[s], host.pixel(it[21], 2, 10));
        }
    }

    @Test
    public void pageWithoutColoursAndStyleTakesTheDefaults() throws Exception {
        // The null values override page()'s colours, so the applet sees them as absent; style null
        // does the same for MenuStyle.
        MenuObject[] it = page(null, "PageColor", null, "MenuBackColor", null, "MenuTextColor", null).applet.Items;
        host.mouse(MouseEvent.MOUSE_MOVED, it[10]);

        assertTrue(it[11].IsVisible);
        assertEquals(Color.lightGray, host.applet.getBackground());
        assertEquals(Color.blue, host.pixel(it[0], 1, 1));     // a Rectangle in the default back colour
        assertEquals(Color.blue, host.pixel(it[11], 2, 10));
    }

    @Test
    public void hoverOpensOneSubmenuAndShowsStatus() throws Exception {
        MenuObject[] it = page("Rectangle").applet.Items;

        host.mouse(MouseEvent.MOUSE_MOVED, it[10]);
        assertTrue(it[11].IsVisible && it[12].IsVisible && it[14].IsVisible);
        // Item 13 has no text, so no submenu entry exists for it to show.
        assertFalse(it[13].IsVisible || it[21].IsVisible);
        assertTrue(it[10].IsCurrent);
        assertEquals("All products", host.status);

        host.mouse(MouseEvent.MOUSE_MOVED, it[11]);
        assertTrue(it[11].IsCurrent && !it[10].IsCurrent);
        assertEquals("Menus for your site", host.status);

        host.mouse(MouseEvent.MOUSE_MOVED, it[20]);
        assertTrue(it[21].IsVisible);
        // Moving to another top-level item closes the open submenu and clears the old current
        // mark.
        assertFalse(it[11].IsVisible || it[20].IsCurrent);

        host.mouse(MouseEvent.MOUSE_MOVED, it[0]);
        assertFalse(it[21].IsVisible);
    }

    @Test
    public void hoverInWin95MarksItemAndItsTopLevelItem() throws Exception {
        MenuObject[] it = page("Win95").applet.Items;

        host.mouse(MouseEvent.MOUSE_MOVED, it[20]);
        host.mouse(MouseEvent.MOUSE_MOVED, it[21]);
        // Only in Win95 does the top-level item stay current while one of its submenu items is
        // current.
        assertTrue(it[21].IsCurrent && it[20].IsCurrent);
        assertFalse(it[10].IsCurrent);
    }

    @Test
    public void clickShowsDestinationInItsTarget() throws Exception {
        MenuObject[] it = page("Rectangle").applet.Items;
        host.mouse(MouseEvent.MOUSE_MOVED, it[10]);

        host.mouse(MouseEvent.MOUSE_PRESSED, it[11]);
        assertEquals(List.of("http://www.example.com/m.html in main"), host.documents);
        // The press closes the submenu but leaves the top-level items showing.
        assertFalse(it[11].IsVisible);
        assertTrue(it[10].IsVisible);

        host.mouse(MouseEvent.MOUSE_PRESSED, it[10]);
        assertEquals("http://www.example.com/p.html", host.documents.get(1));
    }

    @Test
    public void clickWithoutUsableDestinationOnlySetsStatus() throws Exception {
        MenuObject[] it = page("Rectangle").applet.Items;
        host.mouse(MouseEvent.MOUSE_MOVED, it[10]);

        host.mouse(MouseEvent.MOUSE_PRESSED, it[14]);
        assertEquals("Item has no destination.", host.status);
        host.mouse(MouseEvent.MOUSE_PRESSED, it[12]);
        // The status shows the error text for the bad URL, and no document is requested.
        assertEquals("unknown protocol: nosuch", host.status);
        // Pressing the empty slot of item 13 hits nothing, so the earlier status stays.
        host.mouse(MouseEvent.MOUSE_PRESSED, it[13]);   // no text, so no item there
        assertEquals("unknown protocol: nosuch", host.status);
        assertTrue(host.documents.isEmpty());
    }
}
