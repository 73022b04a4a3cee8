/*
 * Scales the gap a - b by k and adds base: (5 - 3) x 2 + 1 = 5.
 */
package math;

public class MathUtil {
    public static float extrapolate(float a, float b, float k, float base) {
        return (a - b) * k + base;
    }
}
