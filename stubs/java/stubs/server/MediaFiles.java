// Stand-in for the app's REST server (not the real one): stored images under /media/**, generated category
// images and QR codes (ZXing), and the activation link /activate/{token}.
package stubs.server;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

final class MediaFiles {
    private MediaFiles() {
    }

    static void register(StubServer r) {
        r.file("GET", "/media/user/profile/{uid}", c -> image(c.store.users.get(c.id("uid", "Not found")), true));
        r.file("GET", "/media/user/banner/{uid}", c -> image(c.store.users.get(c.id("uid", "Not found")), false));
        r.file("GET", "/media/wall/banner/{wid}", c -> {
            Store.Wall w = c.store.walls.get(c.id("wid", "Not found"));
            return stored(w == null ? null : w.banner, null);
        });
        r.file("GET", "/media/{mid}", c -> {
            Store.Media m = c.store.medias.get(c.id("mid", "Not found"));
            return stored(m == null ? null : m.bytes, m == null ? null : m.mime);
        });
        r.file("GET", "/media/category/{id}", c -> {
            long id = c.id("id", "Not found");
            if (Store.first(c.store.categories, x -> x.id == id) == null) throw new Call.ApiError(404, "Not found");
            BufferedImage img = new BufferedImage(256, 256, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(Color.getHSBColor((id * 0.161f) % 1f, 0.45f, 0.85f));
            g.fillRect(0, 0, 256, 256);
            g.dispose();
            return png(img);
        });
        r.file("GET", "/activate/{token}", c -> {
            Long uid = c.store.activationTokens.remove(c.path.get("token"));
            if (uid == null || !c.store.users.containsKey(uid)) throw new Call.ApiError(404, "Unknown activation link");
            c.store.activate(uid);
            return new Call.Raw("text/plain; charset=UTF-8", "Account activated".getBytes(StandardCharsets.UTF_8));
        });
        r.api("GET", "/{uid}/qrcode", c -> qr("tornerio://user/" + c.views.user(c.path.get("uid")).id));
        r.api("GET", "/wall/{wid}/qrcode", c -> qr(WallRoutes.inviteUrl(c, WallRoutes.wall(c), "qrcode")));
    }

    private static Call.Raw image(Store.User u, boolean avatar) {
        return stored(u == null ? null : avatar ? u.avatar : u.banner, null);
    }

    /** Stored bytes as an image answer (type given or sniffed: PNG, else JPEG); 404 when none. */
    private static Call.Raw stored(byte[] bytes, String type) {
        if (bytes == null) throw new Call.ApiError(404, "Not found");
        boolean png = bytes.length > 3 && bytes[1] == 'P' && bytes[2] == 'N' && bytes[3] == 'G';
        return new Call.Raw(type != null ? type : png ? "image/png" : "image/jpeg", bytes);
    }

    /** A PNG of the QR code for `text`. */
    static Call.Raw qr(String text) throws WriterException, IOException {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_BYTE_BINARY);
        for (int y = 0; y < m.getHeight(); y++) {
            for (int x = 0; x < m.getWidth(); x++) img.setRGB(x, y, m.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
        }
        return png(img);
    }

    private static Call.Raw png(BufferedImage img) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return new Call.Raw("image/png", out.toByteArray());
    }
}
