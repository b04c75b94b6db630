/*
 * Checks that countEanings, given zero as its third argument, hands back the 1000 principal.
 */
package dradaro;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class MathsCountingTest {

    @Test
    void zeroYearsGivesBackThePrincipal() {
        assertEquals(1000, MathsCounting.countEanings(1000, 0.05, 0, 4));
    }
}
