package backend;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;

/**
 * Punch strips for the music-box models, in their plainest form: one row per comb note, time along
 * the strip, one hole per note. The song's distinct pitches take the rows from the lowest up.
 */
final class Exports {
    static final double MM_PER_SECOND = 8, ROW_MM = 2, MARGIN_MM = 5, HOLE_MM = 0.8;

    /** Comb size of a melody-type code. */
    static int rows(String code) {
        switch (code == null ? "" : code) {
            case "K15": return 15;
            case "GI20": case "WG20": return 20;
            case "GI30": case "GI30F": return 30;
            case "MB40": return 40;
            default: throw BackendServer.fail(400, "unknown melody_type_code: " + code);
        }
    }

    /** Each note as {seconds, row}. */
    private static List<double[]> holes(List<double[]> notes, int rows) {
        TreeSet<Double> distinct = new TreeSet<>();
        notes.forEach(n -> distinct.add(n[1]));
        List<Double> pitches = new ArrayList<>(distinct);
        List<double[]> out = new ArrayList<>();
        for (double[] n : notes) {
            out.add(new double[]{n[0], Math.min(rows - 1, pitches.indexOf(n[1]))});
        }
        return out;
    }

    /** An ASCII DXF (millimetres): the strip outline as four LINEs and a CIRCLE per note. */
    static byte[] dxf(List<double[]> notes, int rows) {
        double length = 2 * MARGIN_MM + MM_PER_SECOND * (notes.isEmpty() ? 0 : notes.get(notes.size() - 1)[0]);
        double width = 2 * MARGIN_MM + ROW_MM * (rows - 1);
        StringBuilder s = new StringBuilder("0\nSECTION\n2\nENTITIES\n");
        double[][] corners = {{0, 0}, {length, 0}, {length, width}, {0, width}};
        for (int i = 0; i < 4; i++) {
            double[] a = corners[i], b = corners[(i + 1) % 4];
            s.append(String.format(Locale.ROOT, "0\nLINE\n8\n0\n10\n%.3f\n20\n%.3f\n30\n0.0\n11\n%.3f\n21\n%.3f\n31\n0.0\n", a[0], a[1], b[0], b[1]));
        }
        for (double[] h : holes(notes, rows)) {
            s.append(String.format(Locale.ROOT, "0\nCIRCLE\n8\n0\n10\n%.3f\n20\n%.3f\n30\n0.0\n40\n%.3f\n",
                    MARGIN_MM + h[0] * MM_PER_SECOND, MARGIN_MM + h[1] * ROW_MM, HOLE_MM));
        }
        return s.append("0\nENDSEC\n0\nEOF\n").toString().getBytes(StandardCharsets.US_ASCII);
    }

    /** A one-page PDF: the title, the strip running down the page with a line per row, a dot per note. */
    static byte[] pdf(String title, List<double[]> notes, int rows, String paper) {
        double[] size;
        switch (paper == null ? "" : paper) {
            case "us-letter": size = new double[]{612, 792}; break;
            case "us-legal": size = new double[]{612, 1008}; break;
            case "a4": size = new double[]{595, 842}; break;
            case "a3": size = new double[]{842, 1191}; break;
            default: throw BackendServer.fail(400, "unknown paper_format: " + paper);
        }
        double w = size[0], h = size[1], m = 36;
        double cell = Math.min(18, (w - 2 * m) / rows);
        double top = h - m - 30, bottom = m;
        double end = notes.isEmpty() ? 1 : Math.max(1, notes.get(notes.size() - 1)[0]);
        double perSecond = (top - bottom - cell) / end;
        StringBuilder c = new StringBuilder();
        c.append(String.format(Locale.ROOT, "BT /F1 14 Tf %.2f %.2f Td (%s) Tj ET\n", m, h - m - 14, pdfText(title)));
        c.append(String.format(Locale.ROOT, "0.5 w %.2f %.2f %.2f %.2f re S\n", m, bottom, cell * rows, top - bottom));
        c.append("0.7 G 0.2 w\n");
        for (int r = 0; r < rows; r++) {
            double x = m + cell * (r + 0.5);
            c.append(String.format(Locale.ROOT, "%.2f %.2f m %.2f %.2f l S\n", x, bottom, x, top));
        }
        c.append("0 g\n");
        double rad = cell * 0.3, k = 0.5523 * rad;
        for (double[] n : holes(notes, rows)) {
            double x = m + cell * (n[1] + 0.5), y = top - cell / 2 - n[0] * perSecond;
            c.append(String.format(Locale.ROOT,
                    "%.2f %.2f m %.2f %.2f %.2f %.2f %.2f %.2f c %.2f %.2f %.2f %.2f %.2f %.2f c "
                            + "%.2f %.2f %.2f %.2f %.2f %.2f c %.2f %.2f %.2f %.2f %.2f %.2f c f\n",
                    x + rad, y, x + rad, y + k, x + k, y + rad, x, y + rad, x - k, y + rad, x - rad, y + k, x - rad, y,
                    x - rad, y - k, x - k, y - rad, x, y - rad, x + k, y - rad, x + rad, y - k, x + rad, y));
        }
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                String.format(Locale.ROOT, "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 %.0f %.0f] "
                        + "/Resources << /Font << /F1 5 0 R >> >> /Contents 4 0 R >>", w, h),
                "<< /Length " + c.length() + " >>\nstream\n" + c + "endstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        offsets.forEach(o -> pdf.append(String.format("%010d 00000 n \n", o)));
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /** A PDF string literal's content: ASCII only, with ( ) \ escaped. */
    private static String pdfText(String s) {
        StringBuilder out = new StringBuilder();
        for (char ch : s.toCharArray()) {
            out.append(ch < 32 || ch > 126 ? "?" : ch == '(' || ch == ')' || ch == '\\' ? "\\" + ch : String.valueOf(ch));
        }
        return out.toString();
    }

    private Exports() {
    }
}
