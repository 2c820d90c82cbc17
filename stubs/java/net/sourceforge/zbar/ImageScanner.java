package net.sourceforge.zbar;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for ZBar's ImageScanner (not the real library, no native code): hands the luminance
 * plane of the image to ZXing (PlanarYUVLuminanceSource, HybridBinarizer, MultiFormatReader) and
 * keeps the decoded symbol. setConfig ENABLE picks the symbol types (Symbol.NONE stands for all);
 * the other settings (the scan densities) are left aside: ZXing reads the whole frame.
 */
public class ImageScanner {

    private static final Map<Integer, BarcodeFormat> FORMATS = new LinkedHashMap<>();

    static {
        FORMATS.put(Symbol.EAN8, BarcodeFormat.EAN_8);
        FORMATS.put(Symbol.UPCE, BarcodeFormat.UPC_E);
        FORMATS.put(Symbol.UPCA, BarcodeFormat.UPC_A);
        FORMATS.put(Symbol.EAN13, BarcodeFormat.EAN_13);
        FORMATS.put(Symbol.I25, BarcodeFormat.ITF);
        FORMATS.put(Symbol.CODABAR, BarcodeFormat.CODABAR);
        FORMATS.put(Symbol.CODE39, BarcodeFormat.CODE_39);
        FORMATS.put(Symbol.PDF417, BarcodeFormat.PDF_417);
        FORMATS.put(Symbol.QRCODE, BarcodeFormat.QR_CODE);
        FORMATS.put(Symbol.CODE93, BarcodeFormat.CODE_93);
        FORMATS.put(Symbol.CODE128, BarcodeFormat.CODE_128);
    }

    private final Set<BarcodeFormat> enabled = EnumSet.copyOf(FORMATS.values());
    private SymbolSet results = new SymbolSet(Collections.<Symbol>emptyList());

    public void setConfig(int symbol, int config, int value) {
        if (config != Config.ENABLE) {
            return;
        }
        Set<BarcodeFormat> formats = EnumSet.noneOf(BarcodeFormat.class);
        if (symbol == Symbol.NONE) {
            formats.addAll(FORMATS.values());
        } else if (FORMATS.containsKey(symbol)) {
            formats.add(FORMATS.get(symbol));
        }
        if (value != 0) {
            enabled.addAll(formats);
        } else {
            enabled.removeAll(formats);
        }
    }

    /** The number of symbols found (0 or 1), or -1 when the image is not a luminance frame. */
    public int scanImage(Image image) {
        results = new SymbolSet(Collections.<Symbol>emptyList());
        if (!("Y800".equals(image.format) || "GREY".equals(image.format))
                || image.data == null || image.data.length < image.width * image.height) {
            return -1;
        }
        if (enabled.isEmpty()) {
            return 0;
        }
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(image.data,
                image.width, image.height, 0, 0, image.width, image.height, false);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, new ArrayList<>(enabled));
        try {
            // Decodes at most one symbol per frame, so getResults holds one Symbol at most,
            // whereas ZBar can report several symbols found in a single image.
            Result result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
            List<Symbol> symbols = new ArrayList<>();
            symbols.add(new Symbol(typeOf(result.getBarcodeFormat()), result.getText()));
            results = new SymbolSet(symbols);
            return 1;
        } catch (ReaderException e) {
            return 0;
        }
    }

    public SymbolSet getResults() {
        return results;
    }

    private static int typeOf(BarcodeFormat format) {
        for (Map.Entry<Integer, BarcodeFormat> entry : FORMATS.entrySet()) {
            if (entry.getValue() == format) {
                return entry.getKey();
            }
        }
        return Symbol.NONE;
    }
}
