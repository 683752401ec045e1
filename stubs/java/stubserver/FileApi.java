/*
 * Serves stored byte arrays from the shared state's files map under the "files/" route, keyed by
 * the last path segment, answering 404 when none is stored. It also draws PNGs headlessly: a
 * filled background with centred white text, or, when noisy, six random lines and letters each
 * given a random tilt and colour.
 */
package stubserver;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import javax.imageio.ImageIO;

/**
 * Files served by URL under /files/ (the seed's banner and icon images, drawn at load), and the
 * drawing of small PNGs for them and for the image captchas.
 */
final class FileApi {

    static {
        System.setProperty("java.awt.headless", "true");
    }

    private FileApi() {
    }

    static void register(StubServer server) {
        server.raw("files/", (call, exchange) -> {
            byte[] file = server.state.files.get(call.path.substring(call.path.lastIndexOf('/') + 1));
            if (file == null) {
                StubServer.send(exchange, 404, "text/plain;charset=UTF-8", "not found".getBytes());
            } else {
                StubServer.send(exchange, 200, call.path.endsWith(".png") ? "image/png" : "application/octet-stream", file);
            }
        });
    }

    /**
     * A w×h PNG with the text centred on a background of the colour ("#rrggbb"); noisy adds the
     * lines and tilted letters of a captcha.
     */
    static byte[] png(String text, int w, int h, String color, boolean noisy) {
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(Color.decode(color));
        g.fillRect(0, 0, w, h);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, Math.max(10, h * 3 / 5)));
        if (noisy) {
            g.setStroke(new BasicStroke(1.5f));
            for (int i = 0; i < 6; i++) {
                g.setColor(new Color(State.RANDOM.nextInt(200), State.RANDOM.nextInt(200), State.RANDOM.nextInt(200)));
                g.drawLine(State.RANDOM.nextInt(w), State.RANDOM.nextInt(h), State.RANDOM.nextInt(w), State.RANDOM.nextInt(h));
            }
            int step = w / (text.length() + 1);
            for (int i = 0; i < text.length(); i++) {
                Graphics2D letter = (Graphics2D) g.create();
                letter.translate(step / 2 + i * step + step / 4, h * 3 / 4);
                letter.rotate((State.RANDOM.nextDouble() - 0.5) * 0.6);
                letter.setColor(new Color(State.RANDOM.nextInt(150), State.RANDOM.nextInt(150), State.RANDOM.nextInt(150)));
                letter.drawString(String.valueOf(text.charAt(i)), 0, 0);
                letter.dispose();
            }
        } else {
            g.setFont(g.getFont().deriveFont((float) Math.min(h * 3 / 10, w / Math.max(4, text.length()))));
            g.setColor(Color.WHITE);
            int width = g.getFontMetrics().stringWidth(text);
            g.drawString(text, (w - width) / 2, (h + g.getFontMetrics().getAscent()) / 2 - 2);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
