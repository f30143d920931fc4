package app.resources5;

/**
 * ResourceIds holds only static data: int constants named INDEX_ and int arrays named STYLEABLE_.
 * It is abstract and has no instance state, so it is never created with new. Every INDEX_ field is
 * a compile-time constant, which javac copies into each class that reads it. A value changed here
 * reaches those classes only after they are recompiled too. Reading such a constant does not
 * initialize this class. The first read of any STYLEABLE_ field does, and it runs the static
 * initializer below, which allocates every array at once.
 */
public abstract class ResourceIds {

    /**
     * INDEX_A0 is 17, the same value as INDEX_X. The *0 constants from j0 to E0 count 0 to 21 in
     * letter order, and A0 takes 17 right after z0 = 16.
     */
    public static final int INDEX_A0 = 17;
    public static final int INDEX_A2 = 0;
    public static final int INDEX_A3 = 2;
    public static final int INDEX_A4 = 8;
    public static final int INDEX_A5 = 9;
    /**
     * INDEX_A5 and INDEX_A6 are both 9, so a value does not identify a single name. Using both as
     * case labels in one switch is a compile error. A map from value back to name would have to
     * keep one of the two and drop the other.
     */
    public static final int INDEX_A6 = 9;
    public static final int INDEX_A7 = 25;
    public static final int INDEX_B0 = 18;
    public static final int INDEX_B2 = 1;
    public static final int INDEX_B3 = 3;
    public static final int INDEX_B4 = 9;
    public static final int INDEX_B5 = 10;
    public static final int INDEX_B7 = 26;
    public static final int INDEX_C0 = 19;
    public static final int INDEX_C1 = 0;
    public static final int INDEX_C2 = 2;
    public static final int INDEX_C3 = 4;
    public static final int INDEX_C4 = 10;
    public static final int INDEX_C5 = 11;
    public static final int INDEX_C7 = 27;
    public static final int INDEX_D0 = 20;
    public static final int INDEX_D1 = 1;
    public static final int INDEX_D2 = 3;
    public static final int INDEX_D3 = 5;
    public static final int INDEX_D5 = 12;
    public static final int INDEX_D7 = 28;
    public static final int INDEX_E0 = 21;
    public static final int INDEX_E2 = 4;
    public static final int INDEX_E3 = 6;
    public static final int INDEX_E5 = 13;
    public static final int INDEX_E7 = 29;
    /**
     * F0 is 23 right after E0 = 21, and no *0 constant holds 22.
     */
    public static final int INDEX_F0 = 23;
    public static final int INDEX_F1 = 0;
    public static final int INDEX_F2 = 5;
    public static final int INDEX_F3 = 7;
    public static final int INDEX_F7 = 30;
    /**
     * From G to Z the unsuffixed constants count 0 to 19 with no gap or repeat. l to t count 0 to
     * 8 and w to y count 0 to 2, each starting again at 0, so INDEX_G, INDEX_l and INDEX_w are all
     * 0.
     */
    public static final int INDEX_G = 0;
    public static final int INDEX_G1 = 1;
    public static final int INDEX_G2 = 6;
    public static final int INDEX_G3 = 8;
    public static final int INDEX_G4 = 0;
    public static final int INDEX_G7 = 31;
    public static final int INDEX_H = 1;
    public static final int INDEX_H1 = 2;
    public static final int INDEX_H2 = 7;
    public static final int INDEX_H3 = 9;
    public static final int INDEX_H4 = 1;
    public static final int INDEX_H7 = 32;
    public static final int INDEX_I = 2;
    public static final int INDEX_I2 = 8;
    public static final int INDEX_I3 = 10;
    public static final int INDEX_I7 = 33;
    public static final int INDEX_J = 3;
    public static final int INDEX_J1 = 0;
    public static final int INDEX_J2 = 9;
    public static final int INDEX_J3 = 11;
    public static final int INDEX_J4 = 0;
    public static final int INDEX_J7 = 34;
    public static final int INDEX_K = 4;
    public static final int INDEX_K1 = 1;
    public static final int INDEX_K2 = 10;
    public static final int INDEX_K3 = 12;
    public static final int INDEX_K4 = 1;
    public static final int INDEX_K7 = 35;
    public static final int INDEX_L = 5;
    public static final int INDEX_L0 = 0;
    public static final int INDEX_L1 = 2;
    public static final int INDEX_L2 = 11;
    public static final int INDEX_L3 = 13;
    public static final int INDEX_L6 = 0;
    public static final int INDEX_L7 = 36;
    public static final int INDEX_M = 6;
    public static final int INDEX_M0 = 1;
    public static final int INDEX_M1 = 3;
    public static final int INDEX_M2 = 12;
    public static final int INDEX_M3 = 14;
    public static final int INDEX_M6 = 1;
    public static final int INDEX_M7 = 37;
    public static final int INDEX_N = 7;
    /**
     * N0 is 3 right after M0 = 1, so the L0-to-Z0 stretch names no 2. From there it counts on by
     * one to Z0 = 15.
     */
    public static final int INDEX_N0 = 3;
    public static final int INDEX_N1 = 4;
    /**
     * N2 and N3 both hold 15. In the *2 run, M2 is 12 and N2 jumps to 15, so 13 and 14 have no
     * name there. In the *3 run, N3 follows M3 = 14 with no gap.
     */
    public static final int INDEX_N2 = 15;
    public static final int INDEX_N3 = 15;
    public static final int INDEX_N4 = 0;
    public static final int INDEX_N5 = 0;
    public static final int INDEX_N6 = 2;
    public static final int INDEX_N7 = 38;
    public static final int INDEX_O = 8;
    public static final int INDEX_O0 = 4;
    public static final int INDEX_O1 = 5;
    public static final int INDEX_O2 = 16;
    public static final int INDEX_O3 = 16;
    public static final int INDEX_O4 = 1;
    public static final int INDEX_O6 = 3;
    public static final int INDEX_O7 = 39;
    public static final int INDEX_P = 9;
    public static final int INDEX_P0 = 5;
    public static final int INDEX_P1 = 6;
    /**
     * P3 is 19 right after O3 = 16, so the A3-to-R3 run names neither 17 nor 18.
     */
    public static final int INDEX_P3 = 19;
    public static final int INDEX_P4 = 2;
    public static final int INDEX_P6 = 4;
    public static final int INDEX_P7 = 40;
    public static final int INDEX_Q = 10;
    public static final int INDEX_Q0 = 6;
    public static final int INDEX_Q1 = 7;
    public static final int INDEX_Q2 = 0;
    public static final int INDEX_Q3 = 20;
    public static final int INDEX_Q6 = 5;
    public static final int INDEX_Q7 = 41;
    public static final int INDEX_R = 11;
    public static final int INDEX_R0 = 7;
    public static final int INDEX_R1 = 8;
    public static final int INDEX_R3 = 21;
    public static final int INDEX_R4 = 0;
    public static final int INDEX_R6 = 6;
    public static final int INDEX_R7 = 42;
    public static final int INDEX_S = 12;
    public static final int INDEX_S0 = 8;
    public static final int INDEX_S1 = 9;
    public static final int INDEX_S4 = 1;
    public static final int INDEX_S6 = 7;
    public static final int INDEX_S7 = 43;
    public static final int INDEX_T = 13;
    public static final int INDEX_T0 = 9;
    public static final int INDEX_T1 = 10;
    public static final int INDEX_T3 = 0;
    public static final int INDEX_T4 = 2;
    public static final int INDEX_T5 = 0;
    public static final int INDEX_T6 = 8;
    public static final int INDEX_T7 = 44;
    public static final int INDEX_U = 14;
    public static final int INDEX_U0 = 10;
    public static final int INDEX_U1 = 11;
    public static final int INDEX_U3 = 1;
    public static final int INDEX_U6 = 9;
    public static final int INDEX_U7 = 45;
    public static final int INDEX_V = 15;
    public static final int INDEX_V0 = 11;
    public static final int INDEX_V1 = 12;
    public static final int INDEX_V2 = 0;
    public static final int INDEX_V3 = 2;
    public static final int INDEX_V6 = 10;
    public static final int INDEX_V7 = 46;
    public static final int INDEX_W = 16;
    public static final int INDEX_W0 = 12;
    public static final int INDEX_W1 = 13;
    public static final int INDEX_W2 = 1;
    public static final int INDEX_W3 = 3;
    public static final int INDEX_W4 = 0;
    /**
     * W6 is 12 after V6 = 10, and X6 is 14. The L6-to-X6 run names neither 11 nor 13.
     */
    public static final int INDEX_W6 = 12;
    public static final int INDEX_W7 = 47;
    public static final int INDEX_X = 17;
    public static final int INDEX_X0 = 13;
    public static final int INDEX_X1 = 14;
    public static final int INDEX_X2 = 2;
    public static final int INDEX_X4 = 1;
    public static final int INDEX_X5 = 0;
    public static final int INDEX_X6 = 14;
    public static final int INDEX_X7 = 48;
    public static final int INDEX_Y = 18;
    public static final int INDEX_Y0 = 14;
    public static final int INDEX_Y1 = 15;
    public static final int INDEX_Y3 = 1;
    public static final int INDEX_Y4 = 2;
    public static final int INDEX_Y5 = 1;
    public static final int INDEX_Y7 = 49;
    public static final int INDEX_Z = 19;
    public static final int INDEX_Z0 = 15;
    public static final int INDEX_Z1 = 16;
    public static final int INDEX_Z3 = 2;
    public static final int INDEX_Z4 = 3;
    public static final int INDEX_Z5 = 2;
    public static final int INDEX_Z6 = 0;
    public static final int INDEX_Z7 = 50;
    /**
     * a0 = 20 and b0 = 21 carry the same values as D0 and E0, so the values alone cannot tell
     * these pairs apart.
     */
    public static final int INDEX_a0 = 20;
    /**
     * INDEX_a1 repeats INDEX_Z1's 16. The *1 run climbs by one from J1 = 0 to Z1 = 16 and resumes
     * here at 16 rather than 17. As a result, b1 through v1 each sit one below a plain count from
     * J1; v1, for instance, is 37 where the count gives 38.
     */
    public static final int INDEX_a1 = 16;
    public static final int INDEX_a2 = 17;
    /**
     * a4 repeats Z4's 3, and c4 jumps from b4's 4 to 6. In the W4-to-f4 stretch, 3 therefore has
     * two names and 5 has none.
     */
    public static final int INDEX_a4 = 3;
    /**
     * a5 is 4 while Z5 is 2. X5 to Z5 count 0 to 2, and a5 skips 3.
     */
    public static final int INDEX_a5 = 4;
    public static final int INDEX_a6 = 3;
    public static final int INDEX_b0 = 21;
    public static final int INDEX_b1 = 17;
    public static final int INDEX_b2 = 18;
    public static final int INDEX_b4 = 4;
    public static final int INDEX_b6 = 4;
    /**
     * From here on, the *7 and *8 constants form one run by value. b7 through z7 hold 0 to 24, A7
     * through Z7 hold 25 to 50, and a8 onward continues at 51. Letter order and value order agree,
     * so a name's value can be found by counting from b7, up to the break after i8.
     */
    public static final int INDEX_b7 = 0;
    public static final int INDEX_c1 = 18;
    public static final int INDEX_c2 = 19;
    public static final int INDEX_c4 = 6;
    public static final int INDEX_c6 = 5;
    public static final int INDEX_c7 = 1;
    public static final int INDEX_d1 = 19;
    public static final int INDEX_d2 = 20;
    public static final int INDEX_d4 = 7;
    public static final int INDEX_d6 = 6;
    public static final int INDEX_d7 = 2;
    public static final int INDEX_e1 = 20;
    public static final int INDEX_e2 = 21;
    public static final int INDEX_e4 = 8;
    public static final int INDEX_e6 = 7;
    public static final int INDEX_e7 = 3;
    public static final int INDEX_f0 = 0;
    public static final int INDEX_f1 = 21;
    public static final int INDEX_f2 = 22;
    public static final int INDEX_f4 = 9;
    public static final int INDEX_f6 = 8;
    public static final int INDEX_f7 = 4;
    public static final int INDEX_g0 = 1;
    public static final int INDEX_g1 = 22;
    public static final int INDEX_g2 = 23;
    public static final int INDEX_g6 = 9;
    public static final int INDEX_g7 = 5;
    public static final int INDEX_h0 = 2;
    public static final int INDEX_h1 = 23;
    public static final int INDEX_h4 = 0;
    public static final int INDEX_h7 = 6;
    public static final int INDEX_i1 = 24;
    public static final int INDEX_i2 = 0;
    public static final int INDEX_i4 = 1;
    public static final int INDEX_i7 = 7;
    public static final int INDEX_j0 = 0;
    public static final int INDEX_j1 = 25;
    public static final int INDEX_j2 = 1;
    public static final int INDEX_j4 = 2;
    public static final int INDEX_j6 = 2;
    public static final int INDEX_j7 = 8;
    public static final int INDEX_k0 = 1;
    public static final int INDEX_k1 = 26;
    public static final int INDEX_k4 = 3;
    public static final int INDEX_k6 = 3;
    public static final int INDEX_k7 = 9;
    public static final int INDEX_l = 0;
    public static final int INDEX_l0 = 2;
    public static final int INDEX_l1 = 27;
    public static final int INDEX_l4 = 4;
    public static final int INDEX_l5 = 0;
    public static final int INDEX_l6 = 4;
    public static final int INDEX_l7 = 10;
    public static final int INDEX_m = 1;
    public static final int INDEX_m0 = 3;
    public static final int INDEX_m1 = 28;
    public static final int INDEX_m4 = 5;
    public static final int INDEX_m5 = 1;
    public static final int INDEX_m6 = 5;
    public static final int INDEX_m7 = 11;
    public static final int INDEX_n = 2;
    public static final int INDEX_n0 = 4;
    public static final int INDEX_n1 = 29;
    public static final int INDEX_n4 = 6;
    public static final int INDEX_n5 = 2;
    public static final int INDEX_n6 = 6;
    public static final int INDEX_n7 = 12;
    public static final int INDEX_o = 3;
    public static final int INDEX_o0 = 5;
    public static final int INDEX_o1 = 30;
    public static final int INDEX_o4 = 7;
    public static final int INDEX_o5 = 3;
    public static final int INDEX_o7 = 13;
    public static final int INDEX_p = 4;
    public static final int INDEX_p0 = 6;
    public static final int INDEX_p1 = 31;
    public static final int INDEX_p4 = 8;
    public static final int INDEX_p5 = 4;
    public static final int INDEX_p7 = 14;
    public static final int INDEX_q = 5;
    public static final int INDEX_q0 = 7;
    public static final int INDEX_q1 = 32;
    public static final int INDEX_q4 = 9;
    public static final int INDEX_q7 = 15;
    public static final int INDEX_r = 6;
    public static final int INDEX_r0 = 8;
    public static final int INDEX_r1 = 33;
    public static final int INDEX_r3 = 0;
    public static final int INDEX_r5 = 0;
    public static final int INDEX_r6 = 0;
    public static final int INDEX_r7 = 16;
    public static final int INDEX_s = 7;
    public static final int INDEX_s0 = 9;
    public static final int INDEX_s1 = 34;
    public static final int INDEX_s3 = 1;
    public static final int INDEX_s5 = 1;
    public static final int INDEX_s6 = 1;
    public static final int INDEX_s7 = 17;
    public static final int INDEX_t = 8;
    public static final int INDEX_t0 = 10;
    public static final int INDEX_t1 = 35;
    public static final int INDEX_t3 = 2;
    public static final int INDEX_t4 = 0;
    public static final int INDEX_t5 = 2;
    public static final int INDEX_t6 = 2;
    public static final int INDEX_t7 = 18;
    public static final int INDEX_u0 = 11;
    public static final int INDEX_u1 = 36;
    public static final int INDEX_u3 = 3;
    public static final int INDEX_u4 = 1;
    public static final int INDEX_u5 = 3;
    public static final int INDEX_u6 = 3;
    public static final int INDEX_u7 = 19;
    public static final int INDEX_v0 = 12;
    public static final int INDEX_v1 = 37;
    public static final int INDEX_v3 = 4;
    public static final int INDEX_v4 = 2;
    public static final int INDEX_v5 = 4;
    public static final int INDEX_v6 = 4;
    public static final int INDEX_v7 = 20;
    public static final int INDEX_w = 0;
    public static final int INDEX_w0 = 13;
    /**
     * w1 jumps from v1's 37 to 39, skipping 38. From here on, x1 = 40 and y1 = 41 match a plain
     * count from J1 again, because this gap cancels the repeat at a1.
     */
    public static final int INDEX_w1 = 39;
    public static final int INDEX_w3 = 5;
    public static final int INDEX_w4 = 3;
    public static final int INDEX_w5 = 5;
    public static final int INDEX_w6 = 5;
    public static final int INDEX_w7 = 21;
    public static final int INDEX_x = 1;
    public static final int INDEX_y = 2;
    public static final int INDEX_a8 = 51;
    public static final int INDEX_b8 = 52;
    public static final int INDEX_c8 = 53;
    public static final int INDEX_d8 = 54;
    public static final int INDEX_e8 = 55;
    public static final int INDEX_f8 = 56;
    public static final int INDEX_g8 = 57;
    public static final int INDEX_h8 = 58;
    public static final int INDEX_i8 = 59;
    /**
     * The run jumps here: i8 is 59 and j8 is 62. No constant in the run holds 60 or 61, and every
     * name from j8 to s8 sits two above its plain count from b7. The run ends at s8 = 71.
     */
    public static final int INDEX_j8 = 62;
    public static final int INDEX_k8 = 63;
    public static final int INDEX_l8 = 64;
    public static final int INDEX_m8 = 65;
    public static final int INDEX_n8 = 66;
    public static final int INDEX_o8 = 67;
    public static final int INDEX_p8 = 68;
    public static final int INDEX_q8 = 69;
    public static final int INDEX_r8 = 70;
    public static final int INDEX_s8 = 71;
    public static final int INDEX_u8 = 0;
    public static final int INDEX_v8 = 1;
    public static final int INDEX_w8 = 2;
    public static final int INDEX_x0 = 14;
    public static final int INDEX_x1 = 40;
    public static final int INDEX_x2 = 0;
    public static final int INDEX_x4 = 4;
    public static final int INDEX_x5 = 6;
    public static final int INDEX_x6 = 6;
    public static final int INDEX_x7 = 22;
    public static final int INDEX_y0 = 15;
    public static final int INDEX_y1 = 41;
    public static final int INDEX_y2 = 1;
    public static final int INDEX_y3 = 0;
    /**
     * y4 is 6 right after x4 = 4, so the t4-to-z4 stretch names no 5.
     */
    public static final int INDEX_y4 = 6;
    public static final int INDEX_y5 = 7;
    public static final int INDEX_y6 = 7;
    public static final int INDEX_y7 = 23;
    public static final int INDEX_z0 = 16;
    public static final int INDEX_z3 = 1;
    public static final int INDEX_z4 = 7;
    public static final int INDEX_z5 = 8;
    public static final int INDEX_z6 = 8;
    public static final int INDEX_z7 = 24;
    /**
     * Every STYLEABLE_ array in this class lists its values in strictly ascending order, so none
     * holds the same value twice. Because of that order, a value's position depends on how many
     * smaller values share its array. Inserting one value moves each larger one up a place, and
     * removing one moves them down. For example, adding a value between 2130969601 and 2130969766
     * in STYLEABLE_A would move 2130969766 from position 2 to position 3. Each array is a single
     * shared object, and final fixes only the reference. A write to an element is therefore seen
     * by every reader for as long as the class is loaded.
     */
    public static final int[] STYLEABLE_A;
    /**
     * A8, D8, E8 and F8 are filled where they are declared rather than in the static block. Java
     * runs static field initializers and static blocks in the order they appear, so these four are
     * set before the block below starts. Nothing in that block reads them.
     */
    public static final int[] STYLEABLE_A8 = new int[]{/*attr*/16842960, /*attr*/2130968645, /*attr*/2130968900, /*attr*/2130968901,
            /*attr*/2130968999, /*attr*/2130969226, /*attr*/2130969439, /*attr*/2130969486, /*attr*/2130969603,
            /*attr*/2130969810, /*attr*/2130969812};
    public static final int[] STYLEABLE_A1;
    public static final int[] STYLEABLE_B;
    public static final int[] STYLEABLE_B1;
    public static final int[] STYLEABLE_B6;
    public static final int[] STYLEABLE_B8;
    public static final int[] STYLEABLE_C;
    public static final int[] STYLEABLE_C6;
    public static final int[] STYLEABLE_C8;
    public static final int[] STYLEABLE_D;
    public static final int[] STYLEABLE_D4;
    public static final int[] STYLEABLE_D6;
    public static final int[] STYLEABLE_D8 = new int[]{/*attr*/16842964, /*attr*/2130968655, /*attr*/2130968656};
    public static final int[] STYLEABLE_E;
    public static final int[] STYLEABLE_E1;
    public static final int[] STYLEABLE_E4;
    public static final int[] STYLEABLE_E6;
    public static final int[] STYLEABLE_E8 = new int[]{/*attr*/16842948};
    public static final int[] STYLEABLE_F;
    public static final int[] STYLEABLE_F4;
    public static final int[] STYLEABLE_F5;
    public static final int[] STYLEABLE_F6;
    public static final int[] STYLEABLE_F8 = new int[]{/*attr*/16842960, /*attr*/16842994, /*attr*/16842995};
    public static final int[] STYLEABLE_G0;
    public static final int[] STYLEABLE_G5;
    public static final int[] STYLEABLE_G6;
    public static final int[] STYLEABLE_H0;
    public static final int[] STYLEABLE_H5;
    public static final int[] STYLEABLE_H6;
    public static final int[] STYLEABLE_I0;
    public static final int[] STYLEABLE_I1;
    public static final int[] STYLEABLE_I4;
    public static final int[] STYLEABLE_I5;
    public static final int[] STYLEABLE_I6;
    public static final int[] STYLEABLE_J0;
    public static final int[] STYLEABLE_J5;
    public static final int[] STYLEABLE_J6;
    public static final int[] STYLEABLE_K0;
    public static final int[] STYLEABLE_K5;
    public static final int[] STYLEABLE_K6;
    public static final int[] STYLEABLE_L4;
    public static final int[] STYLEABLE_L5;
    public static final int[] STYLEABLE_M4;
    public static final int[] STYLEABLE_M5;
    public static final int[] STYLEABLE_O5;
    public static final int[] STYLEABLE_P2;
    public static final int[] STYLEABLE_P5;
    public static final int[] STYLEABLE_Q4;
    public static final int[] STYLEABLE_Q5;
    public static final int[] STYLEABLE_R2;
    public static final int[] STYLEABLE_R5;
    public static final int[] STYLEABLE_S2;
    public static final int[] STYLEABLE_S3;
    public static final int[] STYLEABLE_S5;
    public static final int[] STYLEABLE_T2;
    public static final int[] STYLEABLE_U2;
    public static final int[] STYLEABLE_U4;
    public static final int[] STYLEABLE_U5;
    public static final int[] STYLEABLE_V4;
    public static final int[] STYLEABLE_V5;
    public static final int[] STYLEABLE_W5;
    public static final int[] STYLEABLE_X3;
    public static final int[] STYLEABLE_Y2;
    public static final int[] STYLEABLE_Y6;
    public static final int[] STYLEABLE_Z2;
    public static final int[] STYLEABLE_a;
    public static final int[] STYLEABLE_a3;
    public static final int[] STYLEABLE_a7;
    public static final int[] STYLEABLE_b;
    public static final int[] STYLEABLE_b3;
    public static final int[] STYLEABLE_b5;
    public static final int[] STYLEABLE_c;
    public static final int[] STYLEABLE_c0;
    public static final int[] STYLEABLE_c3;
    public static final int[] STYLEABLE_c5;
    public static final int[] STYLEABLE_d;
    public static final int[] STYLEABLE_d0;
    public static final int[] STYLEABLE_d3;
    public static final int[] STYLEABLE_d5;
    public static final int[] STYLEABLE_e;
    public static final int[] STYLEABLE_e0;
    public static final int[] STYLEABLE_e3;
    public static final int[] STYLEABLE_e5;
    public static final int[] STYLEABLE_f;
    public static final int[] STYLEABLE_f3;
    public static final int[] STYLEABLE_f5;
    public static final int[] STYLEABLE_g;
    public static final int[] STYLEABLE_g3;
    public static final int[] STYLEABLE_g4;
    public static final int[] STYLEABLE_g5;
    public static final int[] STYLEABLE_h;
    public static final int[] STYLEABLE_h2;
    public static final int[] STYLEABLE_h3;
    public static final int[] STYLEABLE_h5;
    public static final int[] STYLEABLE_h6;
    public static final int[] STYLEABLE_i;
    public static final int[] STYLEABLE_i0;
    public static final int[] STYLEABLE_i3;
    public static final int[] STYLEABLE_i5;
    public static final int[] STYLEABLE_i6;
    public static final int[] STYLEABLE_j;
    public static final int[] STYLEABLE_j3;
    public static final int[] STYLEABLE_j5;
    public static final int[] STYLEABLE_k;
    public static final int[] STYLEABLE_k2;
    public static final int[] STYLEABLE_k3;
    public static final int[] STYLEABLE_k5;
    public static final int[] STYLEABLE_l2;
    public static final int[] STYLEABLE_l3;
    public static final int[] STYLEABLE_m2;
    public static final int[] STYLEABLE_m3;
    public static final int[] STYLEABLE_n2;
    public static final int[] STYLEABLE_n3;
    public static final int[] STYLEABLE_o2;
    public static final int[] STYLEABLE_o3;
    public static final int[] STYLEABLE_o6;
    public static final int[] STYLEABLE_p2;
    public static final int[] STYLEABLE_p3;
    public static final int[] STYLEABLE_p6;
    public static final int[] STYLEABLE_q2;
    public static final int[] STYLEABLE_q3;
    public static final int[] STYLEABLE_q5;
    public static final int[] STYLEABLE_q6;
    public static final int[] STYLEABLE_r2;
    public static final int[] STYLEABLE_r4;
    public static final int[] STYLEABLE_s2;
    public static final int[] STYLEABLE_s4;
    public static final int[] STYLEABLE_t2;
    public static final int[] STYLEABLE_t8;
    public static final int[] STYLEABLE_u;
    public static final int[] STYLEABLE_u2;
    public static final int[] STYLEABLE_v;
    public static final int[] STYLEABLE_v2;
    public static final int[] STYLEABLE_w2;
    public static final int[] STYLEABLE_x3;
    public static final int[] STYLEABLE_x8;
    public static final int[] STYLEABLE_y8;
    public static final int[] STYLEABLE_z;
    public static final int[] STYLEABLE_z1;
    public static final int[] STYLEABLE_z2;
    public static final int[] STYLEABLE_z8;

    static {
        // This block runs once, when the class is first initialized. The JVM holds an
        // initialization lock while it runs, so another thread that touches a STYLEABLE_ field
        // waits and then sees every array fully built. Each blank final array declared above must
        // be assigned exactly once here, or javac rejects the class. Some arrays are sized first
        // and then filled one element at a time, and for those the length must equal the number of
        // writes. An index that is never written stays 0, the int default. A write past the end
        // throws ArrayIndexOutOfBoundsException, which shows up as ExceptionInInitializerError on
        // first use and as NoClassDefFoundError on every later attempt. Each sized array here
        // matches its writes exactly; this first one has 29 slots and writes to 0 through 28.
        STYLEABLE_a = new int[29];
        STYLEABLE_a[0] = 2130968646; /*attr*/
        STYLEABLE_a[1] = 2130968653; /*attr*/
        STYLEABLE_a[2] = 2130968654; /*attr*/
        STYLEABLE_a[3] = 2130968907; /*attr*/
        STYLEABLE_a[4] = 2130968908; /*attr*/
        STYLEABLE_a[5] = 2130968909; /*attr*/
        STYLEABLE_a[6] = 2130968910; /*attr*/
        STYLEABLE_a[7] = 2130968911; /*attr*/
        STYLEABLE_a[8] = 2130968912; /*attr*/
        STYLEABLE_a[9] = 2130968951; /*attr*/
        STYLEABLE_a[10] = 2130968971; /*attr*/
        STYLEABLE_a[11] = 2130968972; /*attr*/
        // One value can appear in many arrays at different positions. 2130969004 is at position 12
        // here, at 2 in STYLEABLE_d0, at 4 in STYLEABLE_z2, at 5 in STYLEABLE_U5 and at 8 in
        // STYLEABLE_G5. A position is only meaningful together with its array.
        STYLEABLE_a[12] = 2130969004; /*attr*/
        STYLEABLE_a[13] = 2130969131; /*attr*/
        STYLEABLE_a[14] = 2130969139; /*attr*/
        STYLEABLE_a[15] = 2130969145; /*attr*/
        STYLEABLE_a[16] = 2130969146; /*attr*/
        STYLEABLE_a[17] = 2130969150; /*attr*/
        STYLEABLE_a[18] = 2130969169; /*attr*/
        STYLEABLE_a[19] = 2130969192; /*attr*/
        STYLEABLE_a[20] = 2130969320; /*attr*/
        STYLEABLE_a[21] = 2130969452; /*attr*/
        STYLEABLE_a[22] = 2130969501; /*attr*/
        STYLEABLE_a[23] = 2130969508; /*attr*/
        STYLEABLE_a[24] = 2130969509; /*attr*/
        STYLEABLE_a[25] = 2130969633; /*attr*/
        STYLEABLE_a[26] = 2130969637; /*attr*/
        STYLEABLE_a[27] = 2130969769; /*attr*/
        STYLEABLE_a[28] = 2130969783; /*attr*/
        // A single value, so 0 is the only valid position. The same holds for every one-value
        // array below, such as STYLEABLE_c, STYLEABLE_G0 and STYLEABLE_K5.
        STYLEABLE_b = new int[]{/*attr*/16842931};
        STYLEABLE_c = new int[]{/*attr*/16843071};
        // A zero-length array. Any indexed read, even at 0, throws ArrayIndexOutOfBoundsException,
        // so no INDEX_ value can be used with it. A loop over it runs zero times, and its length
        // reads 0.
        STYLEABLE_d = new int[0];
        STYLEABLE_e = new int[]{/*attr*/2130968646, /*attr*/2130968653, /*attr*/2130968822, /*attr*/2130969131, /*attr*/2130969637,
                /*attr*/2130969783};
        STYLEABLE_f = new int[]{/*attr*/2130969031, /*attr*/2130969175};
        STYLEABLE_g = new int[]{/*attr*/16842994, /*attr*/2130968728, /*attr*/2130968732, /*attr*/2130969308, /*attr*/2130969309, /*attr*/2130969448, /*attr*/2130969575, /*attr*/2130969583};
        STYLEABLE_h = new int[]{/*attr*/16843036, /*attr*/16843156, /*attr*/16843157, /*attr*/16843158, /*attr*/16843532, /*attr*/16843533};
        STYLEABLE_i = new int[]{/*attr*/16842960, /*attr*/16843161};
        STYLEABLE_j = new int[]{/*attr*/16843161, /*attr*/16843849, /*attr*/16843850, /*attr*/16843851};
        STYLEABLE_k = new int[]{/*attr*/16842964, /*attr*/16843919, /*attr*/16844096, /*attr*/2130969004, /*attr*/2130969032, /*attr*/2130969297, /*attr*/2130969298, /*attr*/2130969299, /*attr*/2130969621};
        STYLEABLE_u = new int[]{/*attr*/2130969612, /*attr*/2130969613, /*attr*/2130969617, /*attr*/2130969618};
        STYLEABLE_v = new int[]{/*attr*/2130969293, /*attr*/2130969294, /*attr*/2130969295};
        // Also zero-length, like STYLEABLE_d, but a separate object, so STYLEABLE_d == STYLEABLE_z
        // is false even though both are empty and Arrays.equals on them is true.
        STYLEABLE_z = new int[0];
        STYLEABLE_A = new int[4];
        STYLEABLE_A[0] = /*attr*/16843033;
        STYLEABLE_A[1] = 2130969601; /*attr*/
        STYLEABLE_A[2] = 2130969766; /*attr*/
        STYLEABLE_A[3] = 2130969767; /*attr*/
        STYLEABLE_B = new int[4];
        STYLEABLE_B[0] = /*attr*/16843074;
        STYLEABLE_B[1] = /*attr*/2130969760;
        STYLEABLE_B[2] = /*attr*/2130969761;
        STYLEABLE_B[3] = /*attr*/2130969762;
        STYLEABLE_C = new int[7];
        STYLEABLE_C[0] = /*attr*/16842804;
        STYLEABLE_C[1] = /*attr*/16843117;
        STYLEABLE_C[2] = /*attr*/16843118;
        STYLEABLE_C[3] = /*attr*/16843119;
        STYLEABLE_C[4] = /*attr*/16843120;
        STYLEABLE_C[5] = /*attr*/16843666;
        STYLEABLE_C[6] = /*attr*/16843667;
        STYLEABLE_D = new int[22];
        STYLEABLE_D[0] = /*attr*/16842804;
        STYLEABLE_D[1] = 2130968640; /*attr*/
        STYLEABLE_D[2] = 2130968641; /*attr*/
        STYLEABLE_D[3] = 2130968642; /*attr*/
        STYLEABLE_D[4] = 2130968643; /*attr*/
        STYLEABLE_D[5] = 2130968644; /*attr*/
        STYLEABLE_D[6] = 2130968984; /*attr*/
        STYLEABLE_D[7] = 2130968985; /*attr*/
        STYLEABLE_D[8] = 2130968986; /*attr*/
        STYLEABLE_D[9] = 2130968987; /*attr*/
        STYLEABLE_D[10] = 2130968989; /*attr*/
        STYLEABLE_D[11] = 2130968990; /*attr*/
        STYLEABLE_D[12] = 2130968991; /*attr*/
        STYLEABLE_D[13] = 2130968992; /*attr*/
        STYLEABLE_D[14] = 2130969008; /*attr*/
        STYLEABLE_D[15] = 2130969071; /*attr*/
        STYLEABLE_D[16] = 2130969108; /*attr*/
        STYLEABLE_D[17] = 2130969117; /*attr*/
        STYLEABLE_D[18] = 2130969218; /*attr*/
        STYLEABLE_D[19] = 2130969301; /*attr*/
        STYLEABLE_D[20] = 2130969679; /*attr*/
        STYLEABLE_D[21] = 2130969734; /*attr*/
        // 127 values, the longest array in the class, so valid positions run from 0 to 126. Most
        // neighbours differ by one, but not all: E[14] is 2130968590 and E[15] is 2130968592.
        STYLEABLE_E = new int[127];
        STYLEABLE_E[0] = /*attr*/16842839;
        STYLEABLE_E[1] = /*attr*/16842926;
        STYLEABLE_E[2] = 2130968578; /*attr*/
        STYLEABLE_E[3] = /*attr*/2130968579;
        STYLEABLE_E[4] = /*attr*/2130968580;
        STYLEABLE_E[5] = /*attr*/2130968581;
        STYLEABLE_E[6] = /*attr*/2130968582;
        STYLEABLE_E[7] = /*attr*/2130968583;
        STYLEABLE_E[8] = /*attr*/2130968584;
        STYLEABLE_E[9] = /*attr*/2130968585;
        STYLEABLE_E[10] = /*attr*/2130968586;
        STYLEABLE_E[11] = /*attr*/2130968587;
        STYLEABLE_E[12] = /*attr*/2130968588;
        STYLEABLE_E[13] = /*attr*/2130968589;
        STYLEABLE_E[14] = /*attr*/2130968590;
        STYLEABLE_E[15] = /*attr*/2130968592;
        STYLEABLE_E[16] = /*attr*/2130968593;
        STYLEABLE_E[17] = /*attr*/2130968594;
        STYLEABLE_E[18] = /*attr*/2130968595;
        STYLEABLE_E[19] = /*attr*/2130968596;
        STYLEABLE_E[20] = /*attr*/2130968597;
        STYLEABLE_E[21] = /*attr*/2130968598;
        STYLEABLE_E[22] = /*attr*/2130968599;
        STYLEABLE_E[23] = /*attr*/2130968600;
        STYLEABLE_E[24] = /*attr*/2130968601;
        STYLEABLE_E[25] = /*attr*/2130968602;
        STYLEABLE_E[26] = /*attr*/2130968603;
        STYLEABLE_E[27] = /*attr*/2130968604;
        STYLEABLE_E[28] = /*attr*/2130968605;
        STYLEABLE_E[29] = /*attr*/2130968606;
        STYLEABLE_E[30] = /*attr*/2130968607;
        STYLEABLE_E[31] = /*attr*/2130968608;
        STYLEABLE_E[32] = /*attr*/2130968609;
        STYLEABLE_E[33] = /*attr*/2130968610;
        STYLEABLE_E[34] = /*attr*/2130968614;
        STYLEABLE_E[35] = /*attr*/2130968616;
        STYLEABLE_E[36] = /*attr*/2130968617;
        STYLEABLE_E[37] = /*attr*/2130968618;
        STYLEABLE_E[38] = /*attr*/2130968619;
        STYLEABLE_E[39] = /*attr*/2130968638;
        STYLEABLE_E[40] = /*attr*/2130968701;
        STYLEABLE_E[41] = /*attr*/2130968720;
        STYLEABLE_E[42] = /*attr*/2130968721;
        STYLEABLE_E[43] = /*attr*/2130968722;
        STYLEABLE_E[44] = /*attr*/2130968723;
        STYLEABLE_E[45] = /*attr*/2130968724;
        STYLEABLE_E[46] = 2130968734; /*attr*/
        STYLEABLE_E[47] = 2130968735; /*attr*/
        STYLEABLE_E[48] = 2130968768; /*attr*/
        STYLEABLE_E[49] = 2130968780; /*attr*/
        STYLEABLE_E[50] = 2130968835; /*attr*/
        STYLEABLE_E[51] = 2130968836; /*attr*/
        STYLEABLE_E[52] = 2130968837; /*attr*/
        STYLEABLE_E[53] = 2130968839; /*attr*/
        STYLEABLE_E[54] = 2130968840; /*attr*/
        STYLEABLE_E[55] = 2130968841; /*attr*/
        STYLEABLE_E[56] = 2130968842; /*attr*/
        STYLEABLE_E[57] = 2130968867; /*attr*/
        STYLEABLE_E[58] = 2130968869; /*attr*/
        STYLEABLE_E[59] = 2130968891; /*attr*/
        STYLEABLE_E[60] = 2130968922; /*attr*/
        STYLEABLE_E[61] = 2130968967; /*attr*/
        STYLEABLE_E[62] = 2130968968; /*attr*/
        STYLEABLE_E[63] = 2130968969; /*attr*/
        STYLEABLE_E[64] = 2130968974; /*attr*/
        STYLEABLE_E[65] = 2130968979; /*attr*/
        STYLEABLE_E[66] = 2130968996; /*attr*/
        STYLEABLE_E[67] = 2130968997; /*attr*/
        STYLEABLE_E[68] = 2130969001; /*attr*/
        STYLEABLE_E[69] = 2130969002; /*attr*/
        STYLEABLE_E[70] = 2130969003; /*attr*/
        STYLEABLE_E[71] = 2130969145; /*attr*/
        STYLEABLE_E[72] = 2130969163; /*attr*/
        STYLEABLE_E[73] = 2130969304; /*attr*/
        STYLEABLE_E[74] = 2130969305; /*attr*/
        STYLEABLE_E[75] = 2130969306; /*attr*/
        STYLEABLE_E[76] = 2130969307; /*attr*/
        STYLEABLE_E[77] = 2130969310; /*attr*/
        STYLEABLE_E[78] = 2130969311; /*attr*/
        STYLEABLE_E[79] = 2130969312; /*attr*/
        STYLEABLE_E[80] = 2130969313; /*attr*/
        STYLEABLE_E[81] = 2130969314; /*attr*/
        STYLEABLE_E[82] = 2130969315; /*attr*/
        STYLEABLE_E[83] = 2130969316; /*attr*/
        STYLEABLE_E[84] = 2130969317; /*attr*/
        STYLEABLE_E[85] = 2130969318; /*attr*/
        STYLEABLE_E[86] = 2130969478; /*attr*/
        STYLEABLE_E[87] = 2130969479; /*attr*/
        STYLEABLE_E[88] = 2130969480; /*attr*/
        STYLEABLE_E[89] = 2130969500; /*attr*/
        STYLEABLE_E[90] = 2130969502; /*attr*/
        STYLEABLE_E[91] = 2130969516; /*attr*/
        STYLEABLE_E[92] = 2130969518; /*attr*/
        STYLEABLE_E[93] = 2130969519; /*attr*/
        STYLEABLE_E[94] = 2130969520; /*attr*/
        STYLEABLE_E[95] = 2130969546; /*attr*/
        STYLEABLE_E[96] = 2130969547; /*attr*/
        STYLEABLE_E[97] = 2130969548; /*attr*/
        STYLEABLE_E[98] = 2130969549; /*attr*/
        STYLEABLE_E[99] = 2130969593; /*attr*/
        STYLEABLE_E[100] = 2130969594; /*attr*/
        STYLEABLE_E[101] = 2130969644; /*attr*/
        STYLEABLE_E[102] = 2130969702; /*attr*/
        STYLEABLE_E[103] = 2130969704; /*attr*/
        STYLEABLE_E[104] = 2130969705; /*attr*/
        STYLEABLE_E[105] = 2130969706; /*attr*/
        STYLEABLE_E[106] = 2130969708; /*attr*/
        STYLEABLE_E[107] = 2130969709; /*attr*/
        STYLEABLE_E[108] = 2130969710; /*attr*/
        STYLEABLE_E[109] = 2130969711; /*attr*/
        STYLEABLE_E[110] = 2130969722; /*attr*/
        STYLEABLE_E[111] = 2130969723; /*attr*/
        STYLEABLE_E[112] = 2130969786; /*attr*/
        STYLEABLE_E[113] = 2130969787; /*attr*/
        STYLEABLE_E[114] = 2130969789; /*attr*/
        STYLEABLE_E[115] = 2130969790; /*attr*/
        STYLEABLE_E[116] = 2130969836; /*attr*/
        STYLEABLE_E[117] = 2130969850; /*attr*/
        STYLEABLE_E[118] = 2130969851; /*attr*/
        STYLEABLE_E[119] = 2130969852; /*attr*/
        STYLEABLE_E[120] = 2130969853; /*attr*/
        STYLEABLE_E[121] = 2130969854; /*attr*/
        STYLEABLE_E[122] = 2130969855; /*attr*/
        STYLEABLE_E[123] = 2130969856; /*attr*/
        STYLEABLE_E[124] = 2130969857; /*attr*/
        STYLEABLE_E[125] = 2130969858; /*attr*/
        STYLEABLE_E[126] = 2130969859; /*attr*/
        STYLEABLE_F = new int[22];
        STYLEABLE_F[0] = 2130968647; /*attr*/
        STYLEABLE_F[1] = 2130968657; /*attr*/
        STYLEABLE_F[2] = 2130968658; /*attr*/
        STYLEABLE_F[3] = 2130968659; /*attr*/
        STYLEABLE_F[4] = 2130968660; /*attr*/
        STYLEABLE_F[5] = 2130968661; /*attr*/
        STYLEABLE_F[6] = 2130968664; /*attr*/
        STYLEABLE_F[7] = 2130968665; /*attr*/
        STYLEABLE_F[8] = 2130968666; /*attr*/
        STYLEABLE_F[9] = 2130968667; /*attr*/
        STYLEABLE_F[10] = 2130968668; /*attr*/
        STYLEABLE_F[11] = 2130968669; /*attr*/
        STYLEABLE_F[12] = 2130968670; /*attr*/
        STYLEABLE_F[13] = 2130968671; /*attr*/
        STYLEABLE_F[14] = 2130968672; /*attr*/
        STYLEABLE_F[15] = 2130969147; /*attr*/
        STYLEABLE_F[16] = 2130969148; /*attr*/
        STYLEABLE_F[17] = 2130969379; /*attr*/
        STYLEABLE_F[18] = 2130969458; /*attr*/
        STYLEABLE_F[19] = 2130969460; /*attr*/
        STYLEABLE_F[20] = 2130969834; /*attr*/
        STYLEABLE_F[21] = 2130969835; /*attr*/
        STYLEABLE_c0 = new int[9];
        STYLEABLE_c0[0] = /*attr*/16843065;
        STYLEABLE_c0[1] = 2130969136; /*attr*/
        STYLEABLE_c0[2] = 2130969170; /*attr*/
        STYLEABLE_c0[3] = 2130969392; /*attr*/
        STYLEABLE_c0[4] = 2130969567; /*attr*/
        STYLEABLE_c0[5] = 2130969569; /*attr*/
        STYLEABLE_c0[6] = 2130969798; /*attr*/
        STYLEABLE_c0[7] = 2130969801; /*attr*/
        STYLEABLE_c0[8] = 2130969806; /*attr*/
        STYLEABLE_d0 = new int[17];
        STYLEABLE_d0[0] = 2130968615; /*attr*/
        STYLEABLE_d0[1] = 2130968655; /*attr*/
        STYLEABLE_d0[2] = 2130969004; /*attr*/
        STYLEABLE_d0[3] = 2130969057; /*attr*/
        STYLEABLE_d0[4] = 2130969058; /*attr*/
        STYLEABLE_d0[5] = 2130969059; /*attr*/
        STYLEABLE_d0[6] = 2130969060; /*attr*/
        STYLEABLE_d0[7] = 2130969061; /*attr*/
        STYLEABLE_d0[8] = 2130969062; /*attr*/
        STYLEABLE_d0[9] = 2130969063; /*attr*/
        STYLEABLE_d0[10] = 2130969140; /*attr*/
        STYLEABLE_d0[11] = 2130969387; /*attr*/
        STYLEABLE_d0[12] = 2130969451; /*attr*/
        STYLEABLE_d0[13] = 2130969471; /*attr*/
        STYLEABLE_d0[14] = 2130969473; /*attr*/
        STYLEABLE_d0[15] = 2130969474; /*attr*/
        STYLEABLE_d0[16] = 2130969530; /*attr*/
        STYLEABLE_e0 = new int[3];
        STYLEABLE_e0[0] = /*attr*/16843072;
        STYLEABLE_e0[1] = 2130968897; /*attr*/
        STYLEABLE_e0[2] = 2130969186; /*attr*/
        STYLEABLE_i0 = new int[24];
        STYLEABLE_i0[0] = /*attr*/16843039;
        STYLEABLE_i0[1] = /*attr*/16843040;
        STYLEABLE_i0[2] = /*attr*/16843840;
        STYLEABLE_i0[3] = 2130968655; /*attr*/
        STYLEABLE_i0[4] = 2130968679; /*attr*/
        STYLEABLE_i0[5] = 2130968680; /*attr*/
        STYLEABLE_i0[6] = 2130968681; /*attr*/
        STYLEABLE_i0[7] = 2130968682; /*attr*/
        STYLEABLE_i0[8] = 2130968683; /*attr*/
        STYLEABLE_i0[9] = 2130968685; /*attr*/
        STYLEABLE_i0[10] = 2130968686; /*attr*/
        STYLEABLE_i0[11] = 2130968687; /*attr*/
        STYLEABLE_i0[12] = 2130968688; /*attr*/
        STYLEABLE_i0[13] = 2130969124; /*attr*/
        STYLEABLE_i0[14] = 2130969327; /*attr*/
        STYLEABLE_i0[15] = 2130969328; /*attr*/
        STYLEABLE_i0[16] = 2130969329; /*attr*/
        STYLEABLE_i0[17] = 2130969471; /*attr*/
        STYLEABLE_i0[18] = 2130969473; /*attr*/
        STYLEABLE_i0[19] = 2130969474; /*attr*/
        STYLEABLE_i0[20] = 2130969477; /*attr*/
        STYLEABLE_i0[21] = 2130969553; /*attr*/
        STYLEABLE_i0[22] = 2130969561; /*attr*/
        STYLEABLE_i0[23] = 2130969565; /*attr*/
        STYLEABLE_G0 = new int[]{2130968620};
        STYLEABLE_H0 = new int[]{2130969515, 2130969564};
        STYLEABLE_I0 = new int[]{/*attr*/16843071, /*attr*/16843072, 2130968745 /*attr*/, 2130968746 /*attr*/, 2130968747 /*attr*/, 2130968749 /*attr*/, 2130968750 /*attr*/, 2130968751 /*attr*/, 2130968913, 2130968914, 2130968916, 2130968917, 2130968919};
        STYLEABLE_J0 = new int[]{/*attr*/16843016, 2130968765 /*attr*/, 2130968766 /*attr*/, 2130968767 /*attr*/};
        STYLEABLE_K0 = new int[42];
        STYLEABLE_K0[0] = /*attr*/16842804;
        STYLEABLE_K0[1] = /*attr*/16842901;
        STYLEABLE_K0[2] = /*attr*/16842904;
        STYLEABLE_K0[3] = /*attr*/16842923;
        STYLEABLE_K0[4] = /*attr*/16843039;
        STYLEABLE_K0[5] = /*attr*/16843087;
        STYLEABLE_K0[6] = /*attr*/16843237;
        STYLEABLE_K0[7] = 2130968772 /*attr*/;
        STYLEABLE_K0[8] = 2130968773 /*attr*/;
        STYLEABLE_K0[9] = 2130968777 /*attr*/;
        STYLEABLE_K0[10] = 2130968778 /*attr*/;
        STYLEABLE_K0[11] = 2130968781 /*attr*/;
        STYLEABLE_K0[12] = 2130968782 /*attr*/;
        STYLEABLE_K0[13] = 2130968783 /*attr*/;
        STYLEABLE_K0[14] = 2130968785 /*attr*/;
        STYLEABLE_K0[15] = 2130968786 /*attr*/;
        STYLEABLE_K0[16] = 2130968787 /*attr*/;
        STYLEABLE_K0[17] = 2130968788 /*attr*/;
        STYLEABLE_K0[18] = 2130968789 /*attr*/;
        STYLEABLE_K0[19] = 2130968790 /*attr*/;
        STYLEABLE_K0[20] = 2130968791 /*attr*/;
        STYLEABLE_K0[21] = 2130968796 /*attr*/;
        STYLEABLE_K0[22] = 2130968797 /*attr*/;
        STYLEABLE_K0[23] = 2130968798 /*attr*/;
        STYLEABLE_K0[24] = 2130968800 /*attr*/;
        STYLEABLE_K0[25] = 2130968815 /*attr*/;
        STYLEABLE_K0[26] = 2130968816 /*attr*/;
        STYLEABLE_K0[27] = 2130968817 /*attr*/;
        STYLEABLE_K0[28] = 2130968818 /*attr*/;
        STYLEABLE_K0[29] = 2130968819 /*attr*/;
        STYLEABLE_K0[30] = 2130968820 /*attr*/;
        STYLEABLE_K0[31] = 2130968821 /*attr*/;
        STYLEABLE_K0[32] = 2130969020 /*attr*/;
        STYLEABLE_K0[33] = 2130969137 /*attr*/;
        STYLEABLE_K0[34] = 2130969151 /*attr*/;
        STYLEABLE_K0[35] = 2130969155 /*attr*/;
        STYLEABLE_K0[36] = 2130969532 /*attr*/;
        STYLEABLE_K0[37] = 2130969553 /*attr*/;
        STYLEABLE_K0[38] = 2130969561 /*attr*/;
        STYLEABLE_K0[39] = 2130969571 /*attr*/;
        STYLEABLE_K0[40] = 2130969724 /*attr*/;
        STYLEABLE_K0[41] = 2130969739 /*attr*/;
        STYLEABLE_z1 = new int[]{2130968771 /*attr*/, 2130968792 /*attr*/, 2130968793 /*attr*/, 2130968794 /*attr*/, 2130969550, 2130969584 /*attr*/, 2130969585 /*attr*/};
        STYLEABLE_A1 = new int[]{2130969171, 2130969173, 2130969174};
        STYLEABLE_B1 = new int[]{2130968811 /*attr*/, 2130968814 /*attr*/};
        STYLEABLE_E1 = new int[]{2130968812 /*attr*/, 2130969358, 2130969551};
        STYLEABLE_I1 = new int[]{2130968826, 2130968827, 2130968828, 2130968920, 2130969034, 2130969035, 2130969036, 2130969037, 2130969038, 2130969039, 2130969040, 2130969041, 2130969056, 2130969119, 2130969382, 2130969540, 2130969542, 2130969622, 2130969769, 2130969771, 2130969772, 2130969779, 2130969782, 2130969785};
        STYLEABLE_h2 = new int[]{2130969231, 2130969232};
        STYLEABLE_k2 = new int[]{/*attr*/16843173, /*attr*/16843551, /*attr*/16844359, 2130968621 /*attr*/, 2130969214};
        STYLEABLE_l2 = new int[]{/*attr*/16843015, 2130968725 /*attr*/, 2130968736, 2130968737};
        STYLEABLE_m2 = new int[]{/*attr*/16842948, /*attr*/16842960, /*attr*/16842972, /*attr*/16842996, /*attr*/16842997, /*attr*/16842999, /*attr*/16843000, /*attr*/16843001, /*attr*/16843002, /*attr*/16843039, /*attr*/16843040, /*attr*/16843071, /*attr*/16843072, /*attr*/16843551, /*attr*/16843552, /*attr*/16843553, /*attr*/16843554, /*attr*/16843555, /*attr*/16843556, /*attr*/16843557, /*attr*/16843558, /*attr*/16843559, /*attr*/16843560, /*attr*/16843701, /*attr*/16843702, /*attr*/16843770, /*attr*/16843840, /*attr*/2130968625, /*attr*/2130968628, /*attr*/2130968674, /*attr*/2130968675, /*attr*/2130968676, /*attr*/2130968764, /*attr*/2130968902 /*attr*/, /*attr*/2130968903 /*attr*/, /*attr*/2130968983, /*attr*/2130969087, /*attr*/2130969088, /*attr*/2130969089, /*attr*/2130969090, /*attr*/2130969091, /*attr*/2130969092, /*attr*/2130969093, /*attr*/2130969094, /*attr*/2130969095, /*attr*/2130969096, /*attr*/2130969097, /*attr*/2130969098, /*attr*/2130969099, /*attr*/2130969101, /*attr*/2130969102 /*attr*/, /*attr*/2130969103 /*attr*/, /*attr*/2130969104 /*attr*/, /*attr*/2130969105, /*attr*/2130969126, /*attr*/2130969233, /*attr*/2130969234, /*attr*/2130969235, /*attr*/2130969236, /*attr*/2130969237, /*attr*/2130969238, /*attr*/2130969239, /*attr*/2130969240, /*attr*/2130969241, /*attr*/2130969242, /*attr*/2130969243, /*attr*/2130969244, /*attr*/2130969245, /*attr*/2130969246, /*attr*/2130969247, /*attr*/2130969248, /*attr*/2130969249, /*attr*/2130969250, /*attr*/2130969251, /*attr*/2130969252, /*attr*/2130969253, /*attr*/2130969254, /*attr*/2130969255, /*attr*/2130969256, /*attr*/2130969257, /*attr*/2130969258, /*attr*/2130969259, /*attr*/2130969260, /*attr*/2130969261, /*attr*/2130969262, /*attr*/2130969263, /*attr*/2130969264, /*attr*/2130969265, /*attr*/2130969266, /*attr*/2130969267, /*attr*/2130969268, /*attr*/2130969269, /*attr*/2130969270, /*attr*/2130969271, /*attr*/2130969272, /*attr*/2130969273, /*attr*/2130969274, /*attr*/2130969275, /*attr*/2130969276, /*attr*/2130969277, /*attr*/2130969278, /*attr*/2130969280, /*attr*/2130969281, /*attr*/2130969282 /*attr*/, /*attr*/2130969283 /*attr*/, /*attr*/2130969284 /*attr*/, /*attr*/2130969285 /*attr*/, /*attr*/2130969286 /*attr*/, /*attr*/2130969287, /*attr*/2130969288 /*attr*/, /*attr*/2130969291 /*attr*/, /*attr*/2130969296 /*attr*/, /*attr*/2130969442 /*attr*/, /*attr*/2130969443, /*attr*/2130969486, /*attr*/2130969493, /*attr*/2130969498, /*attr*/2130969510 /*attr*/, /*attr*/2130969511 /*attr*/, /*attr*/2130969512 /*attr*/, /*attr*/2130969809, /*attr*/2130969811, /*attr*/2130969813 /*attr*/, /*attr*/2130969841};
        STYLEABLE_n2 = new int[]{/*attr*/16842948, /*attr*/16842965, /*attr*/16842966, /*attr*/16842967, /*attr*/16842968, /*attr*/16842969, /*attr*/16842972, /*attr*/16842996, /*attr*/16842997, /*attr*/16842998, /*attr*/16842999, /*attr*/16843000, /*attr*/16843001, /*attr*/16843002, /*attr*/16843039, /*attr*/16843040, /*attr*/16843071, /*attr*/16843072, /*attr*/16843699, /*attr*/16843700 /*attr*/, /*attr*/16843701, /*attr*/16843702, /*attr*/16843840, /*attr*/16844091, /*attr*/16844092, /*attr*/2130968674, /*attr*/2130968675, /*attr*/2130968676, /*attr*/2130968764, /*attr*/2130968804 /*attr*/, /*attr*/2130968805 /*attr*/, /*attr*/2130968806 /*attr*/, /*attr*/2130968807 /*attr*/, /*attr*/2130968808, /*attr*/2130968899 /*attr*/, /*attr*/2130968902, /*attr*/2130968903, /*attr*/2130969087, /*attr*/2130969088, /*attr*/2130969089, /*attr*/2130969090, /*attr*/2130969091, /*attr*/2130969092, /*attr*/2130969093, /*attr*/2130969094, /*attr*/2130969095, /*attr*/2130969096, /*attr*/2130969097, /*attr*/2130969098, /*attr*/2130969099, /*attr*/2130969101, /*attr*/2130969102, /*attr*/2130969103, /*attr*/2130969104, /*attr*/2130969105, /*attr*/2130969126, /*attr*/2130969225 /*attr*/, /*attr*/2130969233, /*attr*/2130969234, /*attr*/2130969235, /*attr*/2130969236, /*attr*/2130969237, /*attr*/2130969238, /*attr*/2130969239, /*attr*/2130969240, /*attr*/2130969241, /*attr*/2130969242, /*attr*/2130969243, /*attr*/2130969244, /*attr*/2130969245, /*attr*/2130969246, /*attr*/2130969247, /*attr*/2130969248, /*attr*/2130969249, /*attr*/2130969250, /*attr*/2130969251, /*attr*/2130969252, /*attr*/2130969253, /*attr*/2130969254, /*attr*/2130969255, /*attr*/2130969256, /*attr*/2130969257, /*attr*/2130969258, /*attr*/2130969259, /*attr*/2130969260, /*attr*/2130969261, /*attr*/2130969262, /*attr*/2130969263, /*attr*/2130969264, /*attr*/2130969265, /*attr*/2130969266, /*attr*/2130969267, /*attr*/2130969268, /*attr*/2130969269, /*attr*/2130969270, /*attr*/2130969271, /*attr*/2130969272, /*attr*/2130969273, /*attr*/2130969274, /*attr*/2130969275, /*attr*/2130969276, /*attr*/2130969277, /*attr*/2130969278, /*attr*/2130969280, /*attr*/2130969281, /*attr*/2130969282 /*attr*/, /*attr*/2130969283 /*attr*/, /*attr*/2130969284 /*attr*/, /*attr*/2130969285 /*attr*/, /*attr*/2130969286 /*attr*/, /*attr*/2130969287, /*attr*/2130969288 /*attr*/, /*attr*/2130969291 /*attr*/, /*attr*/2130969292, /*attr*/2130969296 /*attr*/};
        STYLEABLE_o2 = new int[]{2130968905, 2130969497};
        // 122 values, positions 0 to 121. The long run of consecutive values breaks in two places:
        // p2[76] is 2130969250 and p2[77] is 2130969252, and p2[98] is 2130969273 and p2[99] is
        // 2130969275. STYLEABLE_j3 does hold 2130969251 and 2130969274, so a value present in one
        // of these arrays can be absent from a similar one.
        STYLEABLE_p2 = new int[122];
        STYLEABLE_p2[0] = /*attr*/16842948;
        STYLEABLE_p2[1] = /*attr*/16842960;
        STYLEABLE_p2[2] = /*attr*/16842972;
        STYLEABLE_p2[3] = /*attr*/16842996;
        STYLEABLE_p2[4] = /*attr*/16842997;
        STYLEABLE_p2[5] = /*attr*/16842999;
        STYLEABLE_p2[6] = /*attr*/16843000;
        STYLEABLE_p2[7] = /*attr*/16843001;
        STYLEABLE_p2[8] = /*attr*/16843002;
        STYLEABLE_p2[9] = /*attr*/16843039;
        STYLEABLE_p2[10] = /*attr*/16843040;
        STYLEABLE_p2[11] = /*attr*/16843071;
        STYLEABLE_p2[12] = /*attr*/16843072;
        STYLEABLE_p2[13] = /*attr*/16843189;
        STYLEABLE_p2[14] = /*attr*/16843190;
        STYLEABLE_p2[15] = /*attr*/16843551;
        STYLEABLE_p2[16] = /*attr*/16843552;
        STYLEABLE_p2[17] = /*attr*/16843553;
        STYLEABLE_p2[18] = /*attr*/16843554;
        STYLEABLE_p2[19] = /*attr*/16843555;
        STYLEABLE_p2[20] = /*attr*/16843556;
        STYLEABLE_p2[21] = /*attr*/16843557;
        STYLEABLE_p2[22] = /*attr*/16843558;
        STYLEABLE_p2[23] = /*attr*/16843559;
        STYLEABLE_p2[24] = /*attr*/16843560;
        STYLEABLE_p2[25] = /*attr*/16843701;
        STYLEABLE_p2[26] = /*attr*/16843702;
        STYLEABLE_p2[27] = /*attr*/16843770;
        STYLEABLE_p2[28] = /*attr*/16843840;
        STYLEABLE_p2[29] = /*attr*/2130968625;
        STYLEABLE_p2[30] = /*attr*/2130968628;
        STYLEABLE_p2[31] = /*attr*/2130968674;
        STYLEABLE_p2[32] = /*attr*/2130968675;
        STYLEABLE_p2[33] = /*attr*/2130968676;
        STYLEABLE_p2[34] = /*attr*/2130968764;
        STYLEABLE_p2[35] = /*attr*/2130968898 /*attr*/;
        STYLEABLE_p2[36] = /*attr*/2130968902 /*attr*/;
        STYLEABLE_p2[37] = /*attr*/2130968903 /*attr*/;
        STYLEABLE_p2[38] = /*attr*/2130968966;
        STYLEABLE_p2[39] = /*attr*/2130968983;
        STYLEABLE_p2[40] = /*attr*/2130969087;
        STYLEABLE_p2[41] = /*attr*/2130969088;
        STYLEABLE_p2[42] = /*attr*/2130969089;
        STYLEABLE_p2[43] = /*attr*/2130969090;
        STYLEABLE_p2[44] = /*attr*/2130969091;
        STYLEABLE_p2[45] = /*attr*/2130969092;
        STYLEABLE_p2[46] = /*attr*/2130969093;
        STYLEABLE_p2[47] = /*attr*/2130969094;
        STYLEABLE_p2[48] = /*attr*/2130969095;
        STYLEABLE_p2[49] = /*attr*/2130969096;
        STYLEABLE_p2[50] = /*attr*/2130969097;
        STYLEABLE_p2[51] = /*attr*/2130969098;
        STYLEABLE_p2[52] = /*attr*/2130969099;
        STYLEABLE_p2[53] = /*attr*/2130969101;
        STYLEABLE_p2[54] = /*attr*/2130969102;
        STYLEABLE_p2[55] = /*attr*/2130969103;
        STYLEABLE_p2[56] = /*attr*/2130969104;
        STYLEABLE_p2[57] = /*attr*/2130969105;
        STYLEABLE_p2[58] = /*attr*/2130969126;
        STYLEABLE_p2[59] = /*attr*/2130969233;
        STYLEABLE_p2[60] = /*attr*/2130969234;
        STYLEABLE_p2[61] = /*attr*/2130969235;
        STYLEABLE_p2[62] = /*attr*/2130969236;
        STYLEABLE_p2[63] = /*attr*/2130969237;
        STYLEABLE_p2[64] = /*attr*/2130969238;
        STYLEABLE_p2[65] = /*attr*/2130969239;
        STYLEABLE_p2[66] = /*attr*/2130969240;
        STYLEABLE_p2[67] = /*attr*/2130969241;
        STYLEABLE_p2[68] = /*attr*/2130969242;
        STYLEABLE_p2[69] = /*attr*/2130969243;
        STYLEABLE_p2[70] = /*attr*/2130969244;
        STYLEABLE_p2[71] = /*attr*/2130969245;
        STYLEABLE_p2[72] = /*attr*/2130969246;
        STYLEABLE_p2[73] = /*attr*/2130969247;
        STYLEABLE_p2[74] = /*attr*/2130969248;
        STYLEABLE_p2[75] = /*attr*/2130969249;
        STYLEABLE_p2[76] = /*attr*/2130969250;
        STYLEABLE_p2[77] = /*attr*/2130969252;
        STYLEABLE_p2[78] = /*attr*/2130969253;
        STYLEABLE_p2[79] = /*attr*/2130969254;
        STYLEABLE_p2[80] = /*attr*/2130969255;
        STYLEABLE_p2[81] = /*attr*/2130969256;
        STYLEABLE_p2[82] = /*attr*/2130969257;
        STYLEABLE_p2[83] = /*attr*/2130969258;
        STYLEABLE_p2[84] = /*attr*/2130969259;
        STYLEABLE_p2[85] = /*attr*/2130969260;
        STYLEABLE_p2[86] = /*attr*/2130969261;
        STYLEABLE_p2[87] = /*attr*/2130969262;
        STYLEABLE_p2[88] = /*attr*/2130969263;
        STYLEABLE_p2[89] = /*attr*/2130969264;
        STYLEABLE_p2[90] = /*attr*/2130969265;
        STYLEABLE_p2[91] = /*attr*/2130969266;
        STYLEABLE_p2[92] = /*attr*/2130969267;
        STYLEABLE_p2[93] = /*attr*/2130969268;
        STYLEABLE_p2[94] = /*attr*/2130969269;
        STYLEABLE_p2[95] = /*attr*/2130969270;
        STYLEABLE_p2[96] = /*attr*/2130969271;
        STYLEABLE_p2[97] = /*attr*/2130969272;
        STYLEABLE_p2[98] = /*attr*/2130969273;
        STYLEABLE_p2[99] = /*attr*/2130969275;
        STYLEABLE_p2[100] = /*attr*/2130969276;
        STYLEABLE_p2[101] = /*attr*/2130969277;
        STYLEABLE_p2[102] = /*attr*/2130969278;
        STYLEABLE_p2[103] = /*attr*/2130969280;
        STYLEABLE_p2[104] = /*attr*/2130969281;
        STYLEABLE_p2[105] = /*attr*/2130969282;
        STYLEABLE_p2[106] = /*attr*/2130969283;
        STYLEABLE_p2[107] = /*attr*/2130969284;
        STYLEABLE_p2[108] = /*attr*/2130969285;
        STYLEABLE_p2[109] = /*attr*/2130969286;
        STYLEABLE_p2[110] = /*attr*/2130969287;
        STYLEABLE_p2[111] = /*attr*/2130969288;
        STYLEABLE_p2[112] = /*attr*/2130969291;
        STYLEABLE_p2[113] = /*attr*/2130969296;
        STYLEABLE_p2[114] = /*attr*/2130969442 /*attr*/;
        STYLEABLE_p2[115] = /*attr*/2130969443;
        STYLEABLE_p2[116] = /*attr*/2130969486;
        STYLEABLE_p2[117] = /*attr*/2130969493;
        STYLEABLE_p2[118] = /*attr*/2130969498;
        STYLEABLE_p2[119] = /*attr*/2130969512 /*attr*/;
        STYLEABLE_p2[120] = /*attr*/2130969811;
        STYLEABLE_p2[121] = /*attr*/2130969813 /*attr*/;
        STYLEABLE_q2 = new int[]{2130969213, 2130969620};
        STYLEABLE_r2 = new int[]{/*attr*/16842931, 2130969228 /*attr*/, 2130969229 /*attr*/, 2130969230 /*attr*/, 2130969279 /*attr*/, 2130969289 /*attr*/, 2130969290 /*attr*/};
        STYLEABLE_s2 = new int[]{2130968636, 2130968945, 2130968946, 2130968947, 2130968948, 2130968949, 2130968950, 2130968952 /*attr*/, 2130968953 /*attr*/, 2130968954 /*attr*/, 2130969390 /*attr*/};
        STYLEABLE_t2 = new int[]{2130968634, 2130968635 /*attr*/, 2130968673 /*attr*/, 2130968834 /*attr*/, 2130968988 /*attr*/, 2130969123 /*attr*/, 2130969592 /*attr*/, 2130969745 /*attr*/};
        STYLEABLE_u2 = new int[]{2130969004};
        STYLEABLE_v2 = new int[]{2130968825, 2130969004, 2130969049 /*attr*/, 2130969050 /*attr*/, 2130969137 /*attr*/, 2130969571 /*attr*/, 2130969576 /*attr*/};
        STYLEABLE_w2 = new int[]{2130968677, 2130968678};
        STYLEABLE_z2 = new int[17];
        STYLEABLE_z2[0] = /*attr*/16842766;
        STYLEABLE_z2[1] = 2130968655; /*attr*/
        STYLEABLE_z2[2] = 2130968656; /*attr*/
        STYLEABLE_z2[3] = 2130968700; /*attr*/
        STYLEABLE_z2[4] = 2130969004; /*attr*/
        STYLEABLE_z2[5] = 2130969020; /*attr*/
        STYLEABLE_z2[6] = 2130969064; /*attr*/
        STYLEABLE_z2[7] = 2130969065; /*attr*/
        STYLEABLE_z2[8] = 2130969137; /*attr*/
        STYLEABLE_z2[9] = 2130969149; /*attr*/
        STYLEABLE_z2[10] = 2130969381; /*attr*/
        STYLEABLE_z2[11] = 2130969507; /*attr*/
        STYLEABLE_z2[12] = 2130969532; /*attr*/
        STYLEABLE_z2[13] = 2130969553; /*attr*/
        STYLEABLE_z2[14] = 2130969561; /*attr*/
        STYLEABLE_z2[15] = 2130969571; /*attr*/
        STYLEABLE_z2[16] = 2130969829; /*attr*/
        STYLEABLE_P2 = new int[]{2130968677};
        STYLEABLE_R2 = new int[]{2130969203, 2130969302 /*attr*/};
        STYLEABLE_S2 = new int[]{2130969109, 2130969110, 2130969111, 2130969112, 2130969113, 2130969114, 2130969115 /*attr*/};
        STYLEABLE_T2 = new int[]{/*attr*/16844082, /*attr*/16844083, /*attr*/16844095, /*attr*/16844143, /*attr*/16844144, 2130969106, 2130969116, 2130969117, 2130969118, 2130969818};
        STYLEABLE_U2 = new int[]{/*attr*/16843017, /*attr*/16843264, 2130969121 /*attr*/};
        STYLEABLE_Y2 = new int[]{/*attr*/16842755, /*attr*/16842960, /*attr*/16842961};
        STYLEABLE_Z2 = new int[]{/*attr*/16842755, /*attr*/16842961};
        STYLEABLE_a3 = new int[12];
        STYLEABLE_a3[0] = /*attr*/16843165;
        STYLEABLE_a3[1] = /*attr*/16843166;
        STYLEABLE_a3[2] = /*attr*/16843169;
        STYLEABLE_a3[3] = /*attr*/16843170;
        STYLEABLE_a3[4] = /*attr*/16843171;
        STYLEABLE_a3[5] = /*attr*/16843172;
        STYLEABLE_a3[6] = /*attr*/16843265;
        STYLEABLE_a3[7] = /*attr*/16843275;
        STYLEABLE_a3[8] = /*attr*/16844048;
        STYLEABLE_a3[9] = /*attr*/16844049;
        STYLEABLE_a3[10] = /*attr*/16844050;
        STYLEABLE_a3[11] = /*attr*/16844051;
        STYLEABLE_b3 = new int[]{/*attr*/16843173, /*attr*/16844052};
        STYLEABLE_c3 = new int[]{2130968623 /*attr*/, 2130968689 /*attr*/, 2130968719 /*attr*/, 2130968921 /*attr*/, 2130968942, 2130969164, 2130969165, 2130969166, 2130969167, 2130969469 /*attr*/, 2130969534 /*attr*/, 2130969535 /*attr*/, 2130969537, 2130969843};
        STYLEABLE_d3 = new int[]{2130969327, 2130969328, 2130969329, 2130969471, 2130969473, 2130969474, 2130969477};
        STYLEABLE_e3 = new int[]{/*attr*/16843551, /*attr*/16843552, /*attr*/16843553, /*attr*/16843554, /*attr*/16843555, /*attr*/16843556, /*attr*/16843557, /*attr*/16843558, /*attr*/16843559, /*attr*/16843560, /*attr*/16843770, /*attr*/16843840, /*attr*/2130968944, 2130969122 /*attr*/, 2130969442, 2130969444, 2130969809, 2130969811, 2130969813 /*attr*/};
        STYLEABLE_f3 = new int[]{/*attr*/16843551, /*attr*/16843554, /*attr*/16843555, /*attr*/16843556, /*attr*/16843557, /*attr*/16843558, /*attr*/16843559, /*attr*/16843560, /*attr*/16843770, /*attr*/16843840, /*attr*/2130968944, 2130969122 /*attr*/, 2130969442, 2130969444, 2130969811, 2130969813, 2130969845, 2130969846, 2130969847, 2130969848, 2130969849};
        STYLEABLE_g3 = new int[]{2130968944, 2130968983, 2130969122, 2130969211, 2130969444, 2130969486, 2130969488 /*attr*/, 2130969489, 2130969490, 2130969491, 2130969586, 2130969811};
        // The first 16 values here equal those of STYLEABLE_f3, but the last five are shifted by
        // one. f3 ends with 2130969845 to 2130969849, and this array ends with 2130969844 to
        // 2130969848. So 2130969845 sits at position 16 in f3 and at position 17 here, and the two
        // arrays agree on positions only up to 15.
        STYLEABLE_h3 = new int[21];
        STYLEABLE_h3[0] = /*attr*/16843551;
        STYLEABLE_h3[1] = /*attr*/16843554;
        STYLEABLE_h3[2] = /*attr*/16843555;
        STYLEABLE_h3[3] = /*attr*/16843556;
        STYLEABLE_h3[4] = /*attr*/16843557;
        STYLEABLE_h3[5] = /*attr*/16843558;
        STYLEABLE_h3[6] = /*attr*/16843559;
        STYLEABLE_h3[7] = /*attr*/16843560;
        STYLEABLE_h3[8] = /*attr*/16843770;
        STYLEABLE_h3[9] = /*attr*/16843840;
        STYLEABLE_h3[10] = /*attr*/2130968944;
        STYLEABLE_h3[11] = /*attr*/2130969122;
        STYLEABLE_h3[12] = /*attr*/2130969442;
        STYLEABLE_h3[13] = /*attr*/2130969444;
        STYLEABLE_h3[14] = /*attr*/2130969811;
        STYLEABLE_h3[15] = /*attr*/2130969813;
        STYLEABLE_h3[16] = 2130969844;
        STYLEABLE_h3[17] = 2130969845;
        STYLEABLE_h3[18] = 2130969846;
        STYLEABLE_h3[19] = 2130969847;
        STYLEABLE_h3[20] = 2130969848;
        STYLEABLE_i3 = new int[]{2130969122 /*attr*/, 2130969444, 2130969445 /*attr*/, 2130969446, 2130969461 /*attr*/, 2130969463 /*attr*/, 2130969464 /*attr*/, 2130969815 /*attr*/, 2130969816 /*attr*/, 2130969817 /*attr*/, 2130969838 /*attr*/, 2130969839 /*attr*/, 2130969840 /*attr*/};
        // 76 values, positions 0 to 75. Unlike STYLEABLE_p2, this array holds 2130969251 at
        // position 34 and 2130969274 at position 56. It skips 2130969267 instead: j3[49] is
        // 2130969266 and j3[50] is 2130969268.
        STYLEABLE_j3 = new int[76];
        STYLEABLE_j3[0] = /*attr*/16842948;
        STYLEABLE_j3[1] = /*attr*/16842996;
        STYLEABLE_j3[2] = /*attr*/16842997;
        STYLEABLE_j3[3] = /*attr*/16842999;
        STYLEABLE_j3[4] = /*attr*/16843000;
        STYLEABLE_j3[5] = /*attr*/16843001;
        STYLEABLE_j3[6] = /*attr*/16843002;
        STYLEABLE_j3[7] = /*attr*/16843701;
        STYLEABLE_j3[8] = /*attr*/16843702;
        STYLEABLE_j3[9] = /*attr*/2130968674;
        STYLEABLE_j3[10] = /*attr*/2130968675;
        STYLEABLE_j3[11] = /*attr*/2130968676;
        STYLEABLE_j3[12] = /*attr*/2130968764;
        STYLEABLE_j3[13] = /*attr*/2130968902 /*attr*/;
        STYLEABLE_j3[14] = /*attr*/2130968903 /*attr*/;
        STYLEABLE_j3[15] = /*attr*/2130969126;
        STYLEABLE_j3[16] = /*attr*/2130969233;
        STYLEABLE_j3[17] = /*attr*/2130969234;
        STYLEABLE_j3[18] = /*attr*/2130969235;
        STYLEABLE_j3[19] = /*attr*/2130969236;
        STYLEABLE_j3[20] = /*attr*/2130969237;
        STYLEABLE_j3[21] = /*attr*/2130969238;
        STYLEABLE_j3[22] = /*attr*/2130969239;
        STYLEABLE_j3[23] = /*attr*/2130969240;
        STYLEABLE_j3[24] = /*attr*/2130969241;
        STYLEABLE_j3[25] = /*attr*/2130969242;
        STYLEABLE_j3[26] = /*attr*/2130969243;
        STYLEABLE_j3[27] = /*attr*/2130969244;
        STYLEABLE_j3[28] = /*attr*/2130969245;
        STYLEABLE_j3[29] = /*attr*/2130969246;
        STYLEABLE_j3[30] = /*attr*/2130969247;
        STYLEABLE_j3[31] = /*attr*/2130969248;
        STYLEABLE_j3[32] = /*attr*/2130969249;
        STYLEABLE_j3[33] = /*attr*/2130969250;
        STYLEABLE_j3[34] = /*attr*/2130969251;
        STYLEABLE_j3[35] = /*attr*/2130969252;
        STYLEABLE_j3[36] = /*attr*/2130969253;
        STYLEABLE_j3[37] = /*attr*/2130969254;
        STYLEABLE_j3[38] = /*attr*/2130969255;
        STYLEABLE_j3[39] = /*attr*/2130969256;
        STYLEABLE_j3[40] = /*attr*/2130969257;
        STYLEABLE_j3[41] = /*attr*/2130969258;
        STYLEABLE_j3[42] = /*attr*/2130969259;
        STYLEABLE_j3[43] = /*attr*/2130969260;
        STYLEABLE_j3[44] = /*attr*/2130969261;
        STYLEABLE_j3[45] = /*attr*/2130969262;
        STYLEABLE_j3[46] = /*attr*/2130969263;
        STYLEABLE_j3[47] = /*attr*/2130969264;
        STYLEABLE_j3[48] = /*attr*/2130969265;
        STYLEABLE_j3[49] = /*attr*/2130969266;
        STYLEABLE_j3[50] = /*attr*/2130969268;
        STYLEABLE_j3[51] = /*attr*/2130969269;
        STYLEABLE_j3[52] = /*attr*/2130969270;
        STYLEABLE_j3[53] = /*attr*/2130969271;
        STYLEABLE_j3[54] = /*attr*/2130969272;
        STYLEABLE_j3[55] = /*attr*/2130969273;
        STYLEABLE_j3[56] = /*attr*/2130969274;
        STYLEABLE_j3[57] = /*attr*/2130969275;
        STYLEABLE_j3[58] = /*attr*/2130969276;
        STYLEABLE_j3[59] = /*attr*/2130969277;
        STYLEABLE_j3[60] = /*attr*/2130969278;
        STYLEABLE_j3[61] = /*attr*/2130969280;
        STYLEABLE_j3[62] = /*attr*/2130969281;
        STYLEABLE_j3[63] = /*attr*/2130969282 /*attr*/;
        STYLEABLE_j3[64] = /*attr*/2130969283 /*attr*/;
        STYLEABLE_j3[65] = /*attr*/2130969284 /*attr*/;
        STYLEABLE_j3[66] = /*attr*/2130969285 /*attr*/;
        STYLEABLE_j3[67] = /*attr*/2130969286 /*attr*/;
        STYLEABLE_j3[68] = /*attr*/2130969287;
        STYLEABLE_j3[69] = /*attr*/2130969288 /*attr*/;
        STYLEABLE_j3[70] = /*attr*/2130969291 /*attr*/;
        STYLEABLE_j3[71] = /*attr*/2130969296 /*attr*/;
        STYLEABLE_j3[72] = /*attr*/2130969380;
        STYLEABLE_j3[73] = /*attr*/2130969384;
        STYLEABLE_j3[74] = /*attr*/2130969391;
        STYLEABLE_j3[75] = /*attr*/2130969395;
        STYLEABLE_k3 = new int[9];
        STYLEABLE_k3[0] = /*attr*/16842927;
        STYLEABLE_k3[1] = /*attr*/16842948;
        STYLEABLE_k3[2] = /*attr*/16843046;
        STYLEABLE_k3[3] = /*attr*/16843047;
        STYLEABLE_k3[4] = /*attr*/16843048;
        STYLEABLE_k3[5] = /*attr*/2130968972;
        STYLEABLE_k3[6] = /*attr*/2130968977;
        STYLEABLE_k3[7] = /*attr*/2130969385;
        STYLEABLE_k3[8] = /*attr*/2130969570;
        STYLEABLE_l3 = new int[]{/*attr*/16842931, /*attr*/16842996, /*attr*/16842997, /*attr*/16843137};
        STYLEABLE_m3 = new int[]{/*attr*/2130969168, /*attr*/2130969172};
        STYLEABLE_n3 = new int[]{/*attr*/16843436, /*attr*/16843437};
        STYLEABLE_o3 = new int[]{/*attr*/2130968648, /*attr*/2130968649, /*attr*/2130968650, /*attr*/2130968651};
        STYLEABLE_p3 = new int[]{/*attr*/2130969330, /*attr*/2130969331, /*attr*/2130969332, /*attr*/2130969333, /*attr*/2130969334, /*attr*/2130969335};
        STYLEABLE_q3 = new int[]{/*attr*/16843296, /*attr*/16843916, /*attr*/2130969579, /*attr*/2130969580, /*attr*/2130969581, /*attr*/2130969582};
        STYLEABLE_x3 = new int[]{/*attr*/16842964, /*attr*/16843191, /*attr*/16843192, /*attr*/16843193, /*attr*/16843194, /*attr*/16843237, /*attr*/2130968655, /*attr*/2130968656, /*attr*/2130968930, /*attr*/2130969004, /*attr*/2130969150 /*attr*/, /*attr*/2130969152 /*attr*/, /*attr*/2130969153 /*attr*/, /*attr*/2130969154 /*attr*/, /*attr*/2130969156 /*attr*/, /*attr*/2130969157 /*attr*/, /*attr*/2130969532, /*attr*/2130969553, /*attr*/2130969561, /*attr*/2130969624, /*attr*/2130969625, /*attr*/2130969784 /*attr*/};
        STYLEABLE_S3 = new int[]{/*attr*/16842766, /*attr*/2130968770, /*attr*/2130969550 /*attr*/, /*attr*/2130969585};
        // 2130969862 at the end of this array is the largest value in the class, 16513785 below
        // Integer.MAX_VALUE of 2147483647. These are int literals, so a literal above that limit
        // would not compile.
        STYLEABLE_X3 = new int[]{/*attr*/16843277, /*attr*/2130968955, /*attr*/2130968956 /*attr*/, /*attr*/2130968957 /*attr*/, /*attr*/2130968958 /*attr*/, 2130969457 /*attr*/, 2130969517 /*attr*/, 2130969860 /*attr*/, 2130969861, 2130969862};
        STYLEABLE_g4 = new int[]{/*attr*/16843191, /*attr*/16843192, /*attr*/16843193, /*attr*/16843194, 2130969183 /*attr*/, 2130969196 /*attr*/, 2130969197, 2130969204, 2130969205, 2130969209};
        STYLEABLE_r4 = new int[]{/*attr*/16843237, /*attr*/2130968748 /*attr*/, /*attr*/2130968772, /*attr*/2130968774 /*attr*/, /*attr*/2130968775 /*attr*/, /*attr*/2130968776 /*attr*/, /*attr*/2130968777 /*attr*/, /*attr*/2130969532 /*attr*/, /*attr*/2130969553, /*attr*/2130969561, 2130969614, /*attr*/2130969624 /*attr*/, /*attr*/2130969625 /*attr*/};
        STYLEABLE_s4 = new int[]{/*attr*/16843015, /*attr*/2130968725 /*attr*/, /*attr*/2130968727 /*attr*/, /*attr*/2130968729, /*attr*/2130968730, /*attr*/2130968736, /*attr*/2130968763 /*attr*/, /*attr*/2130968779 /*attr*/, /*attr*/2130969021, /*attr*/2130969028 /*attr*/, 2130969831};
        STYLEABLE_D4 = new int[]{2130969615, 2130969616};
        STYLEABLE_E4 = new int[]{2130968973, 2130968975 /*attr*/, 2130968976, 2130968978 /*attr*/, 2130969219 /*attr*/};
        STYLEABLE_F4 = new int[]{2130968736, 2130969831};
        STYLEABLE_I4 = new int[]{2130969553, 2130969561};
        STYLEABLE_L4 = new int[]{2130969748, 2130969749, 2130969750, 2130969802 /*attr*/, 2130969803 /*attr*/, 2130969804 /*attr*/};
        STYLEABLE_M4 = new int[]{/*attr*/16843958, /*attr*/16844159, /*attr*/2130969301 /*attr*/};
        STYLEABLE_Q4 = new int[]{/*attr*/16842804, /*attr*/16844159, /*attr*/2130969301 /*attr*/};
        STYLEABLE_U4 = new int[]{2130968813, 2130969212};
        STYLEABLE_V4 = new int[]{2130969321, 2130969323, 2130969451, 2130969634, 2130969770};
        STYLEABLE_b5 = new int[]{/*attr*/16842766, /*attr*/16842960, /*attr*/16843156, /*attr*/16843230, /*attr*/16843231, /*attr*/16843232};
        STYLEABLE_c5 = new int[]{/*attr*/16842754, /*attr*/16842766, /*attr*/16842960, /*attr*/16843014, /*attr*/16843156, /*attr*/16843230, /*attr*/16843231, /*attr*/16843233, /*attr*/16843234, /*attr*/16843235, /*attr*/16843236, /*attr*/16843237, /*attr*/16843375, /*attr*/2130968591, /*attr*/2130968611, /*attr*/2130968613 /*attr*/, /*attr*/2130968622 /*attr*/, /*attr*/2130968906, /*attr*/2130969156, /*attr*/2130969157, /*attr*/2130969459 /*attr*/, /*attr*/2130969568 /*attr*/, /*attr*/2130969792 /*attr*/};
        STYLEABLE_d5 = new int[]{/*attr*/16842926, /*attr*/16843052, /*attr*/16843053, /*attr*/16843054, /*attr*/16843055, /*attr*/16843056, /*attr*/16843057, /*attr*/2130969506 /*attr*/, /*attr*/2130969627};
        STYLEABLE_e5 = new int[]{/*attr*/2130969396, /*attr*/2130969397, /*attr*/2130969398, /*attr*/2130969399, /*attr*/2130969400, /*attr*/2130969401};
        STYLEABLE_f5 = new int[]{/*attr*/2130968625, /*attr*/2130968628, /*attr*/2130968983, /*attr*/2130969441, /*attr*/2130969443, /*attr*/2130969486, /*attr*/2130969510 /*attr*/, /*attr*/2130969511 /*attr*/, /*attr*/2130969512 /*attr*/, /*attr*/2130969811};
        STYLEABLE_g5 = new int[]{/*attr*/2130969462, /*attr*/2130969465};
        STYLEABLE_h5 = new int[]{/*attr*/2130968632, /*attr*/2130968943, /*attr*/2130969225, /*attr*/2130969402, /*attr*/2130969442, /*attr*/2130969573 /*attr*/};
        STYLEABLE_i5 = new int[]{/*attr*/2130968959, /*attr*/2130969226 /*attr*/};
        STYLEABLE_j5 = new int[]{/*attr*/2130969676, /*attr*/2130969677, /*attr*/2130969678};
        STYLEABLE_k5 = new int[]{/*attr*/16843093, /*attr*/16843097, /*attr*/16843173, /*attr*/2130969326, /*attr*/2130969553};
        STYLEABLE_q5 = new int[]{/*attr*/2130968655, /*attr*/2130969004, /*attr*/2130969181, /*attr*/2130969182, /*attr*/2130969188, 2130969189, /*attr*/2130969193, /*attr*/2130969194 /*attr*/, /*attr*/2130969195 /*attr*/, /*attr*/2130969207, /*attr*/2130969208, 2130969209, 2130969217, 2130969386 /*attr*/};
        STYLEABLE_F5 = new int[]{2130969130 /*attr*/, 2130969191 /*attr*/, /*attr*/2130969388, /*attr*/2130969471, /*attr*/2130969477};
        STYLEABLE_G5 = new int[35];
        STYLEABLE_G5[0] = /*attr*/16842931;
        STYLEABLE_G5[1] = /*attr*/16842964;
        STYLEABLE_G5[2] = /*attr*/16842973;
        STYLEABLE_G5[3] = /*attr*/16843039;
        STYLEABLE_G5[4] = /*attr*/2130968703;
        STYLEABLE_G5[5] = /*attr*/2130968975;
        STYLEABLE_G5[6] = /*attr*/2130968976;
        STYLEABLE_G5[7] = /*attr*/2130968994;
        STYLEABLE_G5[8] = /*attr*/2130969004;
        STYLEABLE_G5[9] = /*attr*/2130969130;
        STYLEABLE_G5[10] = /*attr*/2130969182;
        STYLEABLE_G5[11] = /*attr*/2130969185;
        STYLEABLE_G5[12] = 2130969187; /*attr*/
        STYLEABLE_G5[13] = /*attr*/2130969188;
        STYLEABLE_G5[14] = /*attr*/2130969189;
        STYLEABLE_G5[15] = 2130969190; /*attr*/
        STYLEABLE_G5[16] = /*attr*/2130969195;
        STYLEABLE_G5[17] = /*attr*/2130969196;
        STYLEABLE_G5[18] = /*attr*/2130969197;
        STYLEABLE_G5[19] = /*attr*/2130969198;
        STYLEABLE_G5[20] = /*attr*/2130969199;
        STYLEABLE_G5[21] = /*attr*/2130969200;
        STYLEABLE_G5[22] = /*attr*/2130969201;
        STYLEABLE_G5[23] = /*attr*/2130969202;
        STYLEABLE_G5[24] = 2130969206; /*attr*/
        STYLEABLE_G5[25] = /*attr*/2130969209;
        STYLEABLE_G5[26] = 2130969210; /*attr*/
        STYLEABLE_G5[27] = /*attr*/2130969386;
        STYLEABLE_G5[28] = /*attr*/2130969553;
        STYLEABLE_G5[29] = /*attr*/2130969561;
        STYLEABLE_G5[30] = /*attr*/2130969628;
        STYLEABLE_G5[31] = /*attr*/2130969629;
        STYLEABLE_G5[32] = /*attr*/2130969630;
        STYLEABLE_G5[33] = /*attr*/2130969631 /*attr*/;
        STYLEABLE_G5[34] = /*attr*/2130969793 /*attr*/;
        STYLEABLE_H5 = new int[]{/*attr*/2130968810, /*attr*/2130969675};
        STYLEABLE_I5 = new int[]{/*attr*/2130968637, /*attr*/2130968980, /*attr*/2130968981, /*attr*/2130968982, /*attr*/2130969300 /*attr*/, /*attr*/2130969376 /*attr*/, /*attr*/2130969383 /*attr*/, /*attr*/2130969447, /*attr*/2130969455, /*attr*/2130969467, /*attr*/2130969533, /*attr*/2130969596 /*attr*/, /*attr*/2130969597, /*attr*/2130969598, 2130969599, 2130969600 /*attr*/, 2130969794 /*attr*/, /*attr*/2130969795 /*attr*/, /*attr*/2130969796};
        STYLEABLE_J5 = new int[]{/*attr*/16843126, /*attr*/16843465, /*attr*/2130969468 /*attr*/};
        STYLEABLE_K5 = new int[]{/*attr*/2130969611};
        STYLEABLE_L5 = new int[]{/*attr*/16842972, /*attr*/16843551, /*attr*/2130969267, /*attr*/2130969442, /*attr*/2130969841};
        STYLEABLE_M5 = new int[]{/*attr*/2130969358};
        STYLEABLE_O5 = new int[]{/*attr*/2130969393, /*attr*/2130969833};
        STYLEABLE_P5 = new int[]{/*attr*/2130969470 /*attr*/, /*attr*/2130969476};
        STYLEABLE_Q5 = new int[12];
        STYLEABLE_Q5[0] = /*attr*/16842948;
        STYLEABLE_Q5[1] = /*attr*/16842987;
        STYLEABLE_Q5[2] = /*attr*/16842993;
        STYLEABLE_Q5[3] = /*attr*/2130969066;
        STYLEABLE_Q5[4] = /*attr*/2130969067;
        STYLEABLE_Q5[5] = /*attr*/2130969068;
        STYLEABLE_Q5[6] = /*attr*/2130969069;
        STYLEABLE_Q5[7] = /*attr*/2130969070;
        STYLEABLE_Q5[8] = /*attr*/2130969227;
        STYLEABLE_Q5[9] = /*attr*/2130969531;
        STYLEABLE_Q5[10] = /*attr*/2130969591;
        STYLEABLE_Q5[11] = /*attr*/2130969602;
        STYLEABLE_R5 = new int[]{/*attr*/2130969176};
        STYLEABLE_S5 = new int[]{/*attr*/2130968684};
        STYLEABLE_U5 = new int[12];
        STYLEABLE_U5[0] = /*attr*/16842804;
        STYLEABLE_U5[1] = /*attr*/16843087;
        STYLEABLE_U5[2] = /*attr*/16843088;
        STYLEABLE_U5[3] = /*attr*/2130968960 /*attr*/;
        STYLEABLE_U5[4] = /*attr*/2130968962 /*attr*/;
        STYLEABLE_U5[5] = /*attr*/2130969004;
        STYLEABLE_U5[6] = /*attr*/2130969120 /*attr*/;
        STYLEABLE_U5[7] = /*attr*/2130969138;
        STYLEABLE_U5[8] = /*attr*/2130969451 /*attr*/;
        STYLEABLE_U5[9] = /*attr*/2130969624;
        STYLEABLE_U5[10] = /*attr*/2130969625 /*attr*/;
        STYLEABLE_U5[11] = /*attr*/2130969768 /*attr*/;
        STYLEABLE_V5 = new int[27];
        STYLEABLE_V5[0] = /*attr*/16842804;
        STYLEABLE_V5[1] = /*attr*/16842970;
        STYLEABLE_V5[2] = /*attr*/16843039;
        STYLEABLE_V5[3] = /*attr*/16843087;
        STYLEABLE_V5[4] = /*attr*/16843088;
        STYLEABLE_V5[5] = /*attr*/16843296;
        STYLEABLE_V5[6] = /*attr*/16843364;
        STYLEABLE_V5[7] = /*attr*/2130968626;
        STYLEABLE_V5[8] = /*attr*/2130968627 /*attr*/;
        STYLEABLE_V5[9] = /*attr*/2130968639 /*attr*/;
        STYLEABLE_V5[10] = /*attr*/2130968815;
        STYLEABLE_V5[11] = /*attr*/2130968896;
        STYLEABLE_V5[12] = /*attr*/2130968961;
        STYLEABLE_V5[13] = /*attr*/2130969125;
        STYLEABLE_V5[14] = /*attr*/2130969130 /*attr*/;
        STYLEABLE_V5[15] = /*attr*/2130969138;
        STYLEABLE_V5[16] = /*attr*/2130969158;
        STYLEABLE_V5[17] = /*attr*/2130969224 /*attr*/;
        STYLEABLE_V5[18] = /*attr*/2130969513;
        STYLEABLE_V5[19] = /*attr*/2130969514;
        STYLEABLE_V5[20] = /*attr*/2130969543 /*attr*/;
        STYLEABLE_V5[21] = /*attr*/2130969544 /*attr*/;
        STYLEABLE_V5[22] = /*attr*/2130969545 /*attr*/;
        STYLEABLE_V5[23] = /*attr*/2130969632 /*attr*/;
        STYLEABLE_V5[24] = /*attr*/2130969641;
        STYLEABLE_V5[25] = /*attr*/2130969830;
        STYLEABLE_V5[26] = /*attr*/2130969842 /*attr*/;
        // Ten values from 2130968925 to 2130968935 without 2130968930, which STYLEABLE_x3 holds.
        // So W5[5] is 2130968931, not 2130968930.
        STYLEABLE_W5 = new int[]{2130968925, 2130968926, 2130968927, 2130968928, 2130968929, 2130968931, 2130968932, 2130968933, 2130968934, 2130968935};
        STYLEABLE_h6 = new int[]{/*attr*/2130968913, /*attr*/2130968914, /*attr*/2130968915, /*attr*/2130968916, /*attr*/2130968917, /*attr*/2130968918, /*attr*/2130968919, /*attr*/2130969553, /*attr*/2130969561, /*attr*/2130969624, /*attr*/2130969625};
        STYLEABLE_i6 = new int[]{/*attr*/16843039, /*attr*/16843040, /*attr*/16843840, /*attr*/2130968655, /*attr*/2130968679, /*attr*/2130968924 /*attr*/, /*attr*/2130969553, /*attr*/2130969561};
        STYLEABLE_o6 = new int[25];
        STYLEABLE_o6[0] = /*attr*/16842766;
        STYLEABLE_o6[1] = /*attr*/16842788;
        STYLEABLE_o6[2] = /*attr*/16843078;
        STYLEABLE_o6[3] = /*attr*/16843486;
        STYLEABLE_o6[4] = /*attr*/16843487;
        STYLEABLE_o6[5] = /*attr*/2130969127;
        STYLEABLE_o6[6] = /*attr*/2130969128;
        STYLEABLE_o6[7] = /*attr*/2130969215;
        STYLEABLE_o6[8] = /*attr*/2130969216;
        STYLEABLE_o6[9] = /*attr*/2130969394;
        STYLEABLE_o6[10] = /*attr*/2130969746 /*attr*/;
        STYLEABLE_o6[11] = /*attr*/2130969747 /*attr*/;
        STYLEABLE_o6[12] = /*attr*/2130969751 /*attr*/;
        STYLEABLE_o6[13] = /*attr*/2130969752 /*attr*/;
        STYLEABLE_o6[14] = /*attr*/2130969753 /*attr*/;
        STYLEABLE_o6[15] = /*attr*/2130969757 /*attr*/;
        STYLEABLE_o6[16] = /*attr*/2130969758 /*attr*/;
        STYLEABLE_o6[17] = /*attr*/2130969759 /*attr*/;
        STYLEABLE_o6[18] = /*attr*/2130969763 /*attr*/;
        STYLEABLE_o6[19] = /*attr*/2130969764 /*attr*/;
        STYLEABLE_o6[20] = /*attr*/2130969765 /*attr*/;
        STYLEABLE_o6[21] = /*attr*/2130969798 /*attr*/;
        STYLEABLE_o6[22] = /*attr*/2130969799 /*attr*/;
        STYLEABLE_o6[23] = /*attr*/2130969800 /*attr*/;
        STYLEABLE_o6[24] = 2130969805; /*attr*/
        STYLEABLE_p6 = new int[]{/*attr*/2130969588, /*attr*/2130969589 /*attr*/, /*attr*/2130969590 /*attr*/};
        STYLEABLE_q6 = new int[]{/*attr*/16843039, /*attr*/2130968612, /*attr*/2130968630, /*attr*/2130968652, /*attr*/2130968655, /*attr*/2130968656, /*attr*/2130969004, /*attr*/2130969377, /*attr*/2130969553, /*attr*/2130969561};
        STYLEABLE_B6 = new int[]{/*attr*/16842930, /*attr*/16843126, /*attr*/16843131, /*attr*/16843362, /*attr*/2130969501};
        STYLEABLE_C6 = new int[]{/*attr*/16842960, /*attr*/2130968904};
        // Holds the same six values in the same order as STYLEABLE_h, but as a separate array.
        // STYLEABLE_h == STYLEABLE_D6 is false and Arrays.equals on them is true. A write to an
        // element of either leaves the other unchanged.
        STYLEABLE_D6 = new int[]{/*attr*/16843036, /*attr*/16843156, /*attr*/16843157, /*attr*/16843158, /*attr*/16843532, /*attr*/16843533};
        STYLEABLE_E6 = new int[]{/*attr*/16843161};
        STYLEABLE_F6 = new int[]{/*attr*/2130968963};
        STYLEABLE_G6 = new int[14];
        STYLEABLE_G6[0] = /*attr*/16843044;
        STYLEABLE_G6[1] = /*attr*/16843045;
        STYLEABLE_G6[2] = /*attr*/16843074;
        STYLEABLE_G6[3] = /*attr*/2130969574;
        STYLEABLE_G6[4] = /*attr*/2130969595 /*attr*/;
        STYLEABLE_G6[5] = /*attr*/2130969642;
        STYLEABLE_G6[6] = /*attr*/2130969643;
        STYLEABLE_G6[7] = /*attr*/2130969645;
        STYLEABLE_G6[8] = /*attr*/2130969754 /*attr*/;
        STYLEABLE_G6[9] = /*attr*/2130969755 /*attr*/;
        STYLEABLE_G6[10] = /*attr*/2130969756 /*attr*/;
        STYLEABLE_G6[11] = /*attr*/2130969797 /*attr*/;
        STYLEABLE_G6[12] = 2130969807; /*attr*/
        STYLEABLE_G6[13] = /*attr*/2130969808 /*attr*/;
        STYLEABLE_H6 = new int[]{/*attr*/2130969831};
        STYLEABLE_I6 = new int[]{/*attr*/16842754, /*attr*/16842994, /*attr*/16843087};
        // 27 values. They are consecutive from 2130969646 to 2130969667, but 2130969668 and
        // 2130969671 are absent, so J6[22] is 2130969669 and J6[24] is 2130969672.
        STYLEABLE_J6 = new int[]{2130969646, 2130969647, 2130969648, 2130969649, 2130969650, 2130969651, 2130969652, 2130969653 /*attr*/, 2130969654 /*attr*/, 2130969655 /*attr*/, 2130969656 /*attr*/, 2130969657 /*attr*/, 2130969658 /*attr*/, 2130969659 /*attr*/, 2130969660 /*attr*/, 2130969661 /*attr*/, 2130969662 /*attr*/, 2130969663 /*attr*/, 2130969664 /*attr*/, 2130969665 /*attr*/, 2130969666 /*attr*/, 2130969667 /*attr*/, 2130969669 /*attr*/, 2130969670 /*attr*/, 2130969672 /*attr*/, 2130969673 /*attr*/, 2130969674 /*attr*/};
        STYLEABLE_K6 = new int[16];
        STYLEABLE_K6[0] = /*attr*/16842901;
        STYLEABLE_K6[1] = /*attr*/16842902;
        STYLEABLE_K6[2] = /*attr*/16842903;
        STYLEABLE_K6[3] = /*attr*/16842904;
        STYLEABLE_K6[4] = /*attr*/16842906;
        STYLEABLE_K6[5] = /*attr*/16842907;
        STYLEABLE_K6[6] = /*attr*/16843105;
        STYLEABLE_K6[7] = /*attr*/16843106;
        STYLEABLE_K6[8] = /*attr*/16843107;
        STYLEABLE_K6[9] = /*attr*/16843108;
        STYLEABLE_K6[10] = /*attr*/16843692;
        STYLEABLE_K6[11] = 16844165; /*attr*/
        STYLEABLE_K6[12] = /*attr*/2130969108;
        STYLEABLE_K6[13] = /*attr*/2130969117;
        STYLEABLE_K6[14] = /*attr*/2130969679;
        STYLEABLE_K6[15] = /*attr*/2130969734;
        STYLEABLE_Y6 = new int[]{/*attr*/2130969729};
        // Written one value per line. There are 72 values, so valid positions run from 0 to 71,
        // the same span of numbers as the b7-to-s8 run of INDEX_ constants. Position 0 holds
        // 16842766 and position 71 holds 2130969640.
        STYLEABLE_a7 = new int[]{
                /*attr*/16842766,
                /*attr*/16842906,
                /*attr*/16843039,
                /*attr*/16843071,
                /*attr*/16843088,
                /*attr*/16843095,
                /*attr*/16843098,
                /*attr*/2130968708,
                /*attr*/2130968709,
                /*attr*/2130968710,
                /*attr*/2130968711,
                /*attr*/2130968712,
                /*attr*/2130968713,
                /*attr*/2130968714,
                /*attr*/2130968715,
                /*attr*/2130968716,
                /*attr*/2130968717,
                /*attr*/2130968718,
                /*attr*/2130968936,
                /*attr*/2130968937,
                /*attr*/2130968938,
                /*attr*/2130968939,
                /*attr*/2130968940,
                /*attr*/2130968941,
                /*attr*/2130969010,
                /*attr*/2130969011,
                /*attr*/2130969012,
                /*attr*/2130969013,
                /*attr*/2130969014,
                /*attr*/2130969015,
                /*attr*/2130969016,
                /*attr*/2130969017,
                /*attr*/2130969022,
                /*attr*/2130969023,
                /*attr*/2130969024,
                /*attr*/2130969025,
                /*attr*/2130969026,
                /*attr*/2130969027,
                /*attr*/2130969029,
                /*attr*/2130969030,
                /*attr*/2130969033,
                /*attr*/2130969132,
                /*attr*/2130969133,
                /*attr*/2130969134,
                /*attr*/2130969135,
                /*attr*/2130969141,
                /*attr*/2130969142,
                /*attr*/2130969143,
                /*attr*/2130969144,
                /*attr*/2130969481,
                /*attr*/2130969482,
                /*attr*/2130969483,
                /*attr*/2130969484,
                /*attr*/2130969485,
                /*attr*/2130969494,
                /*attr*/2130969495 /*attr*/,
                /*attr*/2130969496 /*attr*/,
                /*attr*/2130969503 /*attr*/,
                /*attr*/2130969504 /*attr*/,
                /*attr*/2130969505 /*attr*/,
                /*attr*/2130969553,
                /*attr*/2130969561,
                /*attr*/2130969604 /*attr*/,
                /*attr*/2130969605 /*attr*/,
                /*attr*/2130969606 /*attr*/,
                /*attr*/2130969607 /*attr*/,
                /*attr*/2130969608 /*attr*/,
                /*attr*/2130969609 /*attr*/,
                /*attr*/2130969610 /*attr*/,
                /*attr*/2130969638 /*attr*/,
                /*attr*/2130969639 /*attr*/,
                /*attr*/2130969640 /*attr*/
        };
        STYLEABLE_t8 = new int[]{/*attr*/16842804, /*attr*/2130969018 /*attr*/, /*attr*/2130969019 /*attr*/};
        STYLEABLE_x8 = new int[30];
        STYLEABLE_x8[0] = /*attr*/16842927;
        STYLEABLE_x8[1] = /*attr*/16843072;
        STYLEABLE_x8[2] = /*attr*/2130968726;
        STYLEABLE_x8[3] = /*attr*/2130968823 /*attr*/;
        STYLEABLE_x8[4] = /*attr*/2130968824 /*attr*/;
        STYLEABLE_x8[5] = /*attr*/2130968907 /*attr*/;
        STYLEABLE_x8[6] = /*attr*/2130968908 /*attr*/;
        STYLEABLE_x8[7] = /*attr*/2130968909 /*attr*/;
        STYLEABLE_x8[8] = /*attr*/2130968910 /*attr*/;
        STYLEABLE_x8[9] = /*attr*/2130968911 /*attr*/;
        STYLEABLE_x8[10] = /*attr*/2130968912 /*attr*/;
        STYLEABLE_x8[11] = /*attr*/2130969320 /*attr*/;
        STYLEABLE_x8[12] = 2130969322; /*attr*/
        STYLEABLE_x8[13] = /*attr*/2130969378 /*attr*/;
        STYLEABLE_x8[14] = /*attr*/2130969386 /*attr*/;
        STYLEABLE_x8[15] = /*attr*/2130969449 /*attr*/;
        STYLEABLE_x8[16] = /*attr*/2130969450 /*attr*/;
        STYLEABLE_x8[17] = /*attr*/2130969501 /*attr*/;
        STYLEABLE_x8[18] = /*attr*/2130969633 /*attr*/;
        STYLEABLE_x8[19] = /*attr*/2130969635 /*attr*/;
        STYLEABLE_x8[20] = /*attr*/2130969636 /*attr*/;
        STYLEABLE_x8[21] = /*attr*/2130969769 /*attr*/;
        STYLEABLE_x8[22] = /*attr*/2130969773 /*attr*/;
        STYLEABLE_x8[23] = /*attr*/2130969774 /*attr*/;
        STYLEABLE_x8[24] = /*attr*/2130969775 /*attr*/;
        STYLEABLE_x8[25] = /*attr*/2130969776 /*attr*/;
        STYLEABLE_x8[26] = /*attr*/2130969777 /*attr*/;
        STYLEABLE_x8[27] = /*attr*/2130969778 /*attr*/;
        STYLEABLE_x8[28] = /*attr*/2130969780 /*attr*/;
        STYLEABLE_x8[29] = /*attr*/2130969781 /*attr*/;
        STYLEABLE_y8 = new int[]{/*attr*/16842804, /*attr*/16842904, /*attr*/16842965, /*attr*/16842998, /*attr*/16843071, /*attr*/16843072, /*attr*/16843087, /*attr*/2130968655};
        STYLEABLE_z8 = new int[]{/*attr*/16843552, /*attr*/16843553, /*attr*/16843554, /*attr*/16843555, /*attr*/16843556, /*attr*/16843557, /*attr*/16843558, /*attr*/16843559, /*attr*/16843560, /*attr*/16843770, /*attr*/16843840, /*attr*/2130969809};
        STYLEABLE_B8 = new int[]{/*attr*/2130968904 /*attr*/, /*attr*/2130969526 /*attr*/, /*attr*/2130969527 /*attr*/, /*attr*/2130969528 /*attr*/, /*attr*/2130969529 /*attr*/};
        STYLEABLE_C8 = new int[]{/*attr*/16842752, /*attr*/16842970, /*attr*/2130969472 /*attr*/, /*attr*/2130969475 /*attr*/, /*attr*/2130969744 /*attr*/};
    }
}
