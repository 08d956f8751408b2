/*
 * Holds width, height and depth with value equality, so two instances with the same three numbers
 * are equal and hash alike. The hash is built from all three fields with 31 as the multiplier; for
 * example, (2, 3, 4) gives 2*31+3 = 65, then 65*31+4 = 2019.
 */
package image.crop;

/**
 * Simple storage class for width, height and depth
 */
public class Dimensions {
    private int width;
    private int height;
    private int depth;

    public Dimensions(int width, int height, int depth){
        this.width = width;
        this.height = height;
        this.depth = depth;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares the exact runtime class, so an instance of a subclass is never equal to a plain
        // Dimensions.
        if (o == null || getClass() != o.getClass()) return false;
        Dimensions that = (Dimensions) o;
        if (width != that.width) return false;
        if (height != that.height) return false;
        return depth == that.depth;
    }

    @Override
    public int hashCode() {
        int result = width;
        result = 31 * result + height;
        result = 31 * result + depth;
        return result;
    }
}
