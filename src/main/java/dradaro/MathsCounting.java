package dradaro;

public class MathsCounting {
    
    /**
     * Each loop pass recomputes the same full-term amount, so the result equals one evaluation;
     * time of zero or less returns the principal. Example: 1000 at 0.05, n=1, t=2 gives 1102.5.
     */
    public static double countEanings(double principal, double interestsRate, int time, int numberOfTimesCompounded) {
        
        double earnings = principal;

        for (int i = 1; i<= time; i++) {
            /*
             * X = amount of money after the given time
             * P = principal (starting amount of money)
             * R = interests rate
             * n = number of times compounded
             * t = time in years
             * X = P( 1 + R/n)^(t*n)
             */

            earnings = principal * Math.pow(1+interestsRate/numberOfTimesCompounded, numberOfTimesCompounded*time); 

        }

        return earnings;
    }
}
