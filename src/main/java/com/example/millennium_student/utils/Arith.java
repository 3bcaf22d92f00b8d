/*
 * Adds and subtracts doubles by passing both operands through BigDecimal.valueOf, so add(0.1, 0.2)
 * returns 0.3 instead of 0.30000000000000004.
 */
package com.example.millennium_student.utils;

import java.math.BigDecimal;

/**
 * Exact decimal sums of money amounts, free of binary rounding.
 */
public class Arith {
    public static double add(double v1, double v2) {
        return BigDecimal.valueOf(v1).add(BigDecimal.valueOf(v2)).doubleValue();
    }

    public static double sub(double v1, double v2) {
        return BigDecimal.valueOf(v1).subtract(BigDecimal.valueOf(v2)).doubleValue();
    }
}
