/*
 * Holds two kinds of lookup data: named int constants with small values from 0 to 64, and named
 * int arrays of larger numbers. The class has no methods and no instance state. Its only run-time
 * work is to build the arrays once, in the static initializer, and that single copy of each array
 * is shared by every caller. The int constants are compile-time constants, so other classes get
 * their values copied in when they compile. Reading one of those constants never causes the class
 * to initialize. The first read of any array field does, and that step builds all the arrays
 * together.
 */
package app.resources;

/**
 * Being final, the class cannot be subclassed. It declares no constructor, so Java gives it a
 * public no-argument one, and any instance made that way holds no fields at all.
 */
public final class ResourceIds
{

    /**
     * Each ID_ field is a static final int set from a literal. That makes it a constant variable:
     * javac copies its value into every class that reads it. If a value here changes, code
     * compiled against the old value keeps the old number until it is recompiled too.
     */
    public static final int ID_A0 = 6;
    /**
     * Many names share one value. ID_A1, ID_A6, ID_B3, ID_E, ID_T, ID_W and others are all 0. Code
     * that reads only the int cannot tell which name produced it, and two names with the same
     * value used as case labels in one switch fail to compile as duplicate labels.
     */
    public static final int ID_A1 = 0;
    public static final int ID_A2 = 2;
    public static final int ID_A4 = 1;
    public static final int ID_A6 = 0;
    /**
     * ID_A7 through ID_K7 run upward from 52 to 64. They continue the lowercase run that starts at
     * ID_a7 = 26 and ends at ID_z7 = 51, so the two runs together climb from 26 to 64.
     */
    public static final int ID_A7 = 52;
    public static final int ID_B0 = 7;
    public static final int ID_B1 = 1;
    public static final int ID_B3 = 0;
    public static final int ID_B4 = 2;
    public static final int ID_B6 = 1;
    public static final int ID_B7 = 53;
    public static final int ID_C0 = 8;
    public static final int ID_C1 = 2;
    public static final int ID_C3 = 1;
    public static final int ID_C4 = 3;
    public static final int ID_C6 = 2;
    /**
     * ID_C7 is 54 and ID_D7, next in this run, is 57. No constant in that run holds 55 or 56, so
     * code must not assume the 26-to-64 run has no gaps.
     */
    public static final int ID_C7 = 54;
    public static final int ID_D0 = 9;
    public static final int ID_D1 = 3;
    public static final int ID_D3 = 2;
    public static final int ID_D4 = 4;
    public static final int ID_D6 = 3;
    public static final int ID_D7 = 57;
    /**
     * The single-letter names ID_E through ID_P count 0, 1, 2 and so on, up to 11 at ID_P. Each
     * letter adds one, so inserting a name in the middle would mean renumbering every later one.
     */
    public static final int ID_E = 0;
    /**
     * The names ending in 0, from ID_A0 = 6 to ID_Z0 = 31, go up by one per letter. ID_a0 to ID_q0
     * form a separate run from 4 to 20, and ID_u0 to ID_z0 restart at 0.
     */
    public static final int ID_E0 = 10;
    public static final int ID_E1 = 4;
    public static final int ID_E3 = 3;
    public static final int ID_E4 = 5;
    public static final int ID_E6 = 4;
    public static final int ID_E7 = 58;
    public static final int ID_F = 1;
    public static final int ID_F0 = 11;
    public static final int ID_F1 = 5;
    public static final int ID_F3 = 4;
    public static final int ID_F4 = 6;
    public static final int ID_F6 = 5;
    public static final int ID_F7 = 59;
    public static final int ID_G = 2;
    public static final int ID_G0 = 12;
    public static final int ID_G1 = 6;
    public static final int ID_G3 = 5;
    public static final int ID_G4 = 7;
    public static final int ID_G6 = 6;
    public static final int ID_G7 = 60;
    public static final int ID_H = 3;
    public static final int ID_H0 = 13;
    public static final int ID_H1 = 7;
    public static final int ID_H3 = 6;
    public static final int ID_H4 = 8;
    public static final int ID_H6 = 7;
    public static final int ID_H7 = 61;
    public static final int ID_I = 4;
    public static final int ID_I0 = 14;
    public static final int ID_I1 = 8;
    public static final int ID_I3 = 7;
    public static final int ID_I4 = 9;
    public static final int ID_I6 = 8;
    public static final int ID_I7 = 62;
    public static final int ID_J = 5;
    public static final int ID_J0 = 15;
    public static final int ID_J1 = 9;
    public static final int ID_J3 = 8;
    public static final int ID_J4 = 10;
    /**
     * ID_J5 starts a run at 0 that climbs one per letter to ID_Z5 = 16. The lowercase names ending
     * in 5 hold small values of their own and do not continue it: ID_b5 is 0, and ID_e5 restarts
     * at 0.
     */
    public static final int ID_J5 = 0;
    public static final int ID_J6 = 9;
    public static final int ID_J7 = 63;
    public static final int ID_K = 6;
    public static final int ID_K0 = 16;
    public static final int ID_K1 = 10;
    public static final int ID_K3 = 9;
    public static final int ID_K4 = 11;
    public static final int ID_K5 = 1;
    public static final int ID_K6 = 10;
    public static final int ID_K7 = 64;
    public static final int ID_L = 7;
    public static final int ID_L0 = 17;
    public static final int ID_L1 = 11;
    public static final int ID_L4 = 12;
    public static final int ID_L5 = 2;
    public static final int ID_L6 = 11;
    public static final int ID_M = 8;
    public static final int ID_M0 = 18;
    public static final int ID_M1 = 12;
    public static final int ID_M4 = 13;
    public static final int ID_M5 = 3;
    public static final int ID_M6 = 12;
    /**
     * ID_M7, ID_N7 and ID_O7 are 0, 1 and 2, far below the 26-to-64 run that the other names
     * ending in 7 form. A name's suffix alone therefore does not place it in a single sequence.
     */
    public static final int ID_M7 = 0;
    public static final int ID_N = 9;
    public static final int ID_N0 = 19;
    public static final int ID_N1 = 13;
    public static final int ID_N3 = 0;
    public static final int ID_N5 = 4;
    public static final int ID_N6 = 13;
    public static final int ID_N7 = 1;
    public static final int ID_O = 10;
    public static final int ID_O0 = 20;
    public static final int ID_O1 = 14;
    public static final int ID_O3 = 1;
    public static final int ID_O5 = 5;
    public static final int ID_O6 = 14;
    public static final int ID_O7 = 2;
    public static final int ID_P = 11;
    public static final int ID_P0 = 21;
    public static final int ID_P1 = 15;
    public static final int ID_P5 = 6;
    public static final int ID_P6 = 15;
    public static final int ID_Q0 = 22;
    public static final int ID_Q1 = 16;
    public static final int ID_Q5 = 7;
    public static final int ID_Q6 = 16;
    public static final int ID_R0 = 23;
    public static final int ID_R1 = 17;
    public static final int ID_R3 = 0;
    public static final int ID_R5 = 8;
    public static final int ID_R6 = 17;
    public static final int ID_S0 = 24;
    public static final int ID_S1 = 18;
    public static final int ID_S2 = 0;
    public static final int ID_S3 = 1;
    public static final int ID_S5 = 9;
    public static final int ID_S6 = 18;
    /**
     * ID_T and ID_U restart at 0 and 1, and ID_W to ID_Z restart again at 0 to 3. The same value
     * appears under several single-letter names; for example, 1 belongs to ID_F, ID_U and ID_X.
     */
    public static final int ID_T = 0;
    public static final int ID_T0 = 25;
    public static final int ID_T1 = 19;
    public static final int ID_T5 = 10;
    public static final int ID_T6 = 19;
    public static final int ID_U = 1;
    public static final int ID_U0 = 26;
    public static final int ID_U1 = 20;
    public static final int ID_U2 = 0;
    public static final int ID_U3 = 0;
    public static final int ID_U5 = 11;
    public static final int ID_U6 = 20;
    public static final int ID_V0 = 27;
    public static final int ID_V1 = 21;
    public static final int ID_V2 = 1;
    public static final int ID_V3 = 1;
    public static final int ID_V4 = 0;
    public static final int ID_V5 = 12;
    public static final int ID_V6 = 21;
    public static final int ID_W = 0;
    public static final int ID_W0 = 28;
    public static final int ID_W1 = 22;
    public static final int ID_W2 = 2;
    public static final int ID_W5 = 13;
    public static final int ID_W6 = 22;
    public static final int ID_X = 1;
    public static final int ID_X0 = 29;
    public static final int ID_X2 = 3;
    public static final int ID_X3 = 0;
    public static final int ID_X5 = 14;
    public static final int ID_X6 = 23;
    public static final int ID_Y = 2;
    public static final int ID_Y0 = 30;
    public static final int ID_Y1 = 0;
    public static final int ID_Y2 = 4;
    public static final int ID_Y3 = 1;
    public static final int ID_Y5 = 15;
    public static final int ID_Y6 = 24;
    public static final int ID_Z = 3;
    public static final int ID_Z0 = 31;
    public static final int ID_Z1 = 1;
    public static final int ID_Z2 = 5;
    public static final int ID_Z3 = 2;
    public static final int ID_Z5 = 16;
    public static final int ID_Z6 = 25;
    public static final int ID_a0 = 4;
    /**
     * ID_a1 = 32 begins a lowercase run ending in 1 that goes up by one per letter through ID_f1 =
     * 37. It sits well above the uppercase run ending in 1, which stops at ID_W1 = 22.
     */
    public static final int ID_a1 = 32;
    public static final int ID_a3 = 6;
    public static final int ID_a6 = 17;
    public static final int ID_a7 = 26;
    public static final int ID_b0 = 5;
    public static final int ID_b1 = 33;
    public static final int ID_b3 = 7;
    public static final int ID_b4 = 0;
    public static final int ID_b5 = 0;
    public static final int ID_b6 = 18;
    public static final int ID_b7 = 27;
    public static final int ID_c0 = 6;
    public static final int ID_c1 = 34;
    public static final int ID_c3 = 8;
    public static final int ID_c4 = 1;
    public static final int ID_c6 = 19;
    public static final int ID_c7 = 28;
    public static final int ID_d0 = 7;
    public static final int ID_d1 = 35;
    public static final int ID_d3 = 9;
    public static final int ID_d4 = 2;
    public static final int ID_d6 = 20;
    public static final int ID_d7 = 29;
    public static final int ID_e0 = 8;
    public static final int ID_e1 = 36;
    public static final int ID_e3 = 10;
    public static final int ID_e5 = 0;
    public static final int ID_e6 = 21;
    public static final int ID_e7 = 30;
    public static final int ID_f0 = 9;
    public static final int ID_f1 = 37;
    public static final int ID_f3 = 11;
    public static final int ID_f5 = 1;
    public static final int ID_f6 = 22;
    public static final int ID_f7 = 31;
    public static final int ID_g0 = 10;
    /**
     * After ID_f1 = 37 the run jumps to 39, so no name in it holds 38. Later names follow on from
     * 39: ID_h1 is 40 and ID_i1 is 41.
     */
    public static final int ID_g1 = 39;
    public static final int ID_g3 = 12;
    public static final int ID_g4 = 0;
    public static final int ID_g5 = 2;
    public static final int ID_g6 = 23;
    public static final int ID_g7 = 32;
    public static final int ID_h0 = 11;
    public static final int ID_h1 = 40;
    public static final int ID_h3 = 13;
    public static final int ID_h4 = 1;
    public static final int ID_h5 = 3;
    public static final int ID_h6 = 24;
    public static final int ID_h7 = 33;
    public static final int ID_i0 = 12;
    public static final int ID_i1 = 41;
    public static final int ID_i3 = 14;
    public static final int ID_i4 = 2;
    public static final int ID_i5 = 4;
    public static final int ID_i6 = 25;
    public static final int ID_i7 = 34;
    public static final int ID_j0 = 13;
    public static final int ID_j3 = 15;
    public static final int ID_j5 = 5;
    public static final int ID_j7 = 35;
    public static final int ID_k0 = 14;
    public static final int ID_k1 = 0;
    public static final int ID_k3 = 16;
    public static final int ID_k5 = 6;
    public static final int ID_k6 = 0;
    public static final int ID_k7 = 36;
    public static final int ID_l = 0;
    public static final int ID_l0 = 15;
    public static final int ID_l1 = 1;
    /**
     * ID_k3 is 16 and ID_l3 is 19, so no name between them in this run holds 17 or 18. The run
     * then goes on to ID_m3 = 20.
     */
    public static final int ID_l3 = 19;
    public static final int ID_l5 = 7;
    public static final int ID_l6 = 1;
    public static final int ID_l7 = 37;
    public static final int ID_m = 1;
    public static final int ID_m0 = 16;
    public static final int ID_m1 = 2;
    public static final int ID_m3 = 20;
    public static final int ID_m5 = 8;
    public static final int ID_m6 = 2;
    public static final int ID_m7 = 38;
    public static final int ID_n = 2;
    public static final int ID_n0 = 17;
    public static final int ID_n1 = 3;
    public static final int ID_n2 = 0;
    public static final int ID_n5 = 9;
    public static final int ID_n6 = 3;
    public static final int ID_n7 = 39;
    public static final int ID_o = 3;
    public static final int ID_o0 = 18;
    public static final int ID_o1 = 4;
    public static final int ID_o2 = 1;
    public static final int ID_o3 = 0;
    public static final int ID_o6 = 4;
    public static final int ID_o7 = 40;
    public static final int ID_p = 4;
    public static final int ID_p0 = 19;
    public static final int ID_p1 = 5;
    public static final int ID_p3 = 1;
    public static final int ID_p6 = 5;
    public static final int ID_p7 = 41;
    public static final int ID_q = 5;
    public static final int ID_q0 = 20;
    public static final int ID_q1 = 6;
    public static final int ID_q3 = 2;
    public static final int ID_q6 = 6;
    public static final int ID_q7 = 42;
    public static final int ID_r = 6;
    public static final int ID_r2 = 0;
    public static final int ID_r6 = 7;
    public static final int ID_r7 = 43;
    public static final int ID_s = 7;
    public static final int ID_s3 = 1;
    public static final int ID_s5 = 0;
    public static final int ID_s6 = 8;
    public static final int ID_s7 = 44;
    public static final int ID_t1 = 0;
    public static final int ID_t2 = 0;
    public static final int ID_t3 = 2;
    public static final int ID_t4 = 0;
    public static final int ID_t5 = 1;
    public static final int ID_t6 = 9;
    public static final int ID_t7 = 45;
    /**
     * From ID_u0 onward the names ending in 0 restart at 0, 1, 2 and so on. ID_y0 = 4 therefore
     * equals ID_a0 = 4 even though the two sit in different runs.
     */
    public static final int ID_u0 = 0;
    public static final int ID_u1 = 1;
    public static final int ID_u2 = 1;
    public static final int ID_u3 = 3;
    public static final int ID_u4 = 1;
    public static final int ID_u5 = 2;
    public static final int ID_u6 = 10;
    public static final int ID_u7 = 46;
    public static final int ID_v = 0;
    public static final int ID_v0 = 1;
    public static final int ID_v3 = 4;
    public static final int ID_v4 = 2;
    public static final int ID_v5 = 3;
    /**
     * ID_u6 is 10, ID_v6 is 12 and ID_w6 is 14, so this stretch skips 11 and 13 instead of
     * counting up by one.
     */
    public static final int ID_v6 = 12;
    public static final int ID_v7 = 47;
    public static final int ID_w = 1;
    public static final int ID_w0 = 2;
    public static final int ID_w1 = 0;
    public static final int ID_w3 = 6;
    public static final int ID_w4 = 3;
    public static final int ID_w5 = 4;
    public static final int ID_w6 = 14;
    public static final int ID_w7 = 48;
    public static final int ID_x = 2;
    public static final int ID_x0 = 3;
    public static final int ID_x1 = 1;
    public static final int ID_x3 = 7;
    public static final int ID_x4 = 4;
    public static final int ID_x5 = 5;
    public static final int ID_x7 = 49;
    public static final int ID_y0 = 4;
    public static final int ID_y1 = 2;
    public static final int ID_y2 = 0;
    public static final int ID_y3 = 8;
    public static final int ID_y5 = 6;
    public static final int ID_y6 = 0;
    public static final int ID_y7 = 50;
    public static final int ID_z0 = 5;
    public static final int ID_z2 = 1;
    public static final int ID_z3 = 9;
    public static final int ID_z4 = 0;
    public static final int ID_z5 = 7;
    public static final int ID_z7 = 51;
    /**
     * The arrays start here. Each is made once, when the class initializes, and every read of the
     * field returns that same array object. IDS_a has 29 entries, indices 0 to 28, in ascending
     * order. Any int constant above 28, such as ID_A7 = 52, throws ArrayIndexOutOfBoundsException
     * if used as an index into it.
     */
    public static final int IDS_a[] = new int[] {
        0x7f040044, 0x7f04004b, 0x7f04004c, 0x7f040135, 0x7f040136, 0x7f040137, 0x7f040138, 0x7f040139, 
        0x7f04013a, 0x7f040160, 0x7f04017d, 0x7f04017e, 0x7f0401a0, 0x7f040244, 0x7f04024b, 0x7f040252, 
        0x7f040253, 0x7f040258, 0x7f040271, 0x7f040289, 0x7f040307, 0x7f04036c, 0x7f0403c3, 0x7f0403ca, 
        0x7f0403cb, 0x7f040448, 0x7f04044c, 0x7f0404ce, 0x7f0404db
    };
    /**
     * IDS_b and IDS_c each hold a single entry, so index 0 is the only legal index for them. Also,
     * 0x10100b3 in IDS_b reappears as the first entry of IDS_h2, IDS_M2 and IDS_O4.
     */
    public static final int IDS_b[] = new int[] {
        0x10100b3
    };
    public static final int IDS_c[] = new int[] {
        0x101013f
    };
    /**
     * IDS_d is empty, with length 0. Reading any index from it throws
     * ArrayIndexOutOfBoundsException, and a loop over it runs zero times.
     */
    public static final int IDS_d[] = new int[0];
    /**
     * Five of IDS_e's six entries (0x7f040044, 0x7f04004b, 0x7f040244, 0x7f04044c, 0x7f0404db)
     * also appear in IDS_a, but at other positions. 0x7f040244, for example, is index 3 here and
     * index 13 in IDS_a, so a position in one array says nothing about the other.
     */
    public static final int IDS_e[] = new int[] {
        0x7f040044, 0x7f04004b, 0x7f0400e6, 0x7f040244, 0x7f04044c, 0x7f0404db
    };
    public static final int IDS_f[] = new int[] {
        0x7f0401b7, 0x7f040279
    };
    public static final int IDS_g[] = new int[] {
        0x10100f2, 0x7f04008d, 0x7f04008e, 0x7f0402fc, 0x7f0402fd, 0x7f040368, 0x7f040418, 0x7f04041b
    };
    /**
     * IDS_h and IDS_C5 hold the same six values in the same order, but each field is built by its
     * own new expression. As a result, IDS_h == IDS_C5 is false, while Arrays.equals(IDS_h,
     * IDS_C5) is true.
     */
    public static final int IDS_h[] = new int[] {
        0x101011c, 0x1010194, 0x1010195, 0x1010196, 0x101030c, 0x101030d
    };
    public static final int IDS_i[] = new int[] {
        0x10100d0, 0x1010199
    };
    /**
     * 0x1010199 is index 0 of IDS_j and of IDS_D5, index 1 of IDS_i, and appears again in IDS_h
     * and IDS_C5. The same value sits at different indices in different arrays.
     */
    public static final int IDS_j[] = new int[] {
        0x1010199, 0x1010449, 0x101044a, 0x101044b
    };
    public static final int IDS_k[] = new int[] {
        0x10100d4, 0x101048f, 0x1010540, 0x7f0401a0, 0x7f0401b8, 0x7f0402f2, 0x7f0402f3, 0x7f04043e
    };
    public static final int IDS_t[] = new int[] {
        0x7f040438, 0x7f040439, 0x7f04043b, 0x7f04043c
    };
    public static final int IDS_u[] = new int[] {
        0x7f0402ea, 0x7f0402eb, 0x7f0402ec
    };
    public static final int IDS_y[] = new int[] {
        0x1010119, 0x7f04042f, 0x7f0404cc, 0x7f0404cd
    };
    public static final int IDS_z[] = new int[] {
        0x1010142, 0x7f0404c8, 0x7f0404c9, 0x7f0404ca
    };
    public static final int IDS_A[] = new int[] {
        0x1010034, 0x101016d, 0x101016e, 0x101016f, 0x1010170, 0x1010392, 0x1010393
    };
    /**
     * IDS_B has 22 entries in ascending order. Its last six include, in the same order, all four
     * trailing entries of IDS_j6 (0x7f0401fa, 0x7f040203, 0x7f040475, 0x7f0404ac), with 0x7f0402a4
     * and 0x7f0402f5 in between.
     */
    public static final int IDS_B[] = new int[] {
        0x1010034, 0x7f04003e, 0x7f04003f, 0x7f040040, 0x7f040041, 0x7f040042, 0x7f04018d, 0x7f04018e, 
        0x7f04018f, 0x7f040190, 0x7f040192, 0x7f040193, 0x7f040194, 0x7f040195, 0x7f0401a4, 0x7f0401d7, 
        0x7f0401fa, 0x7f040203, 0x7f0402a4, 0x7f0402f5, 0x7f040475, 0x7f0404ac
    };
    /**
     * IDS_C is one of the largest arrays here, with 127 entries, indices 0 to 126, in ascending
     * order. Every entry in this class is below 0x80000000, so it is positive as a Java int and
     * signed order matches hex order. Arrays.binarySearch(IDS_C, 0x10100ae) therefore returns 1.
     */
    public static final int IDS_C[] = new int[] {
        0x1010057, 0x10100ae, 0x7f040002, 0x7f040003, 0x7f040004, 0x7f040005, 0x7f040006, 0x7f040007, 
        0x7f040008, 0x7f040009, 0x7f04000a, 0x7f04000b, 0x7f04000c, 0x7f04000d, 0x7f04000e, 0x7f040010, 
        0x7f040011, 0x7f040012, 0x7f040013, 0x7f040014, 0x7f040015, 0x7f040016, 0x7f040017, 0x7f040018, 
        0x7f040019, 0x7f04001a, 0x7f04001b, 0x7f04001c, 0x7f04001d, 0x7f04001e, 0x7f04001f, 0x7f040020, 
        0x7f040021, 0x7f040022, 0x7f040027, 0x7f040028, 0x7f040029, 0x7f04002a, 0x7f04002b, 0x7f04003d, 
        0x7f040069, 0x7f040086, 0x7f040087, 0x7f040088, 0x7f040089, 0x7f04008a, 0x7f040090, 0x7f040091, 
        0x7f0400ad, 0x7f0400b7, 0x7f0400f4, 0x7f0400f5, 0x7f0400f6, 0x7f0400f8, 0x7f0400f9, 0x7f0400fa, 
        0x7f0400fb, 0x7f04010c, 0x7f04010e, 0x7f040119, 0x7f040144, 0x7f04017a, 0x7f04017b, 0x7f04017c, 
        0x7f040180, 0x7f040185, 0x7f040199, 0x7f04019a, 0x7f04019d, 0x7f04019e, 0x7f04019f, 0x7f040252, 
        0x7f040265, 0x7f0402f8, 0x7f0402f9, 0x7f0402fa, 0x7f0402fb, 0x7f0402fe, 0x7f0402ff, 0x7f040300, 
        0x7f040301, 0x7f040302, 0x7f040303, 0x7f040304, 0x7f040305, 0x7f040306, 0x7f040393, 0x7f040394, 
        0x7f040395, 0x7f0403c2, 0x7f0403c4, 0x7f0403d2, 0x7f0403d4, 0x7f0403d5, 0x7f0403d6, 0x7f040401, 
        0x7f040403, 0x7f040404, 0x7f040405, 0x7f040427, 0x7f040428, 0x7f040453, 0x7f04048c, 0x7f04048e, 
        0x7f04048f, 0x7f040490, 0x7f040492, 0x7f040493, 0x7f040494, 0x7f040495, 0x7f0404a0, 0x7f0404a1, 
        0x7f0404dd, 0x7f0404de, 0x7f0404e0, 0x7f0404e1, 0x7f040513, 0x7f040521, 0x7f040522, 0x7f040523, 
        0x7f040524, 0x7f040525, 0x7f040526, 0x7f040527, 0x7f040528, 0x7f040529, 0x7f04052a
    };
    /**
     * IDS_D has 12 entries, indices 0 to 11, in ascending order. An int constant of 12 or more
     * used as an index into it throws.
     */
    public static final int IDS_D[] = new int[] {
        0x7f040045, 0x7f04004f, 0x7f040050, 0x7f040052, 0x7f040053, 0x7f040054, 0x7f040255, 0x7f040256, 
        0x7f040336, 0x7f040372, 0x7f040511, 0x7f040512
    };
    /**
     * IDS_Q has 9 entries. Its first entry, 0x1010139, is the only one below 0x7f040000, so the
     * eight larger values fill indices 1 to 8.
     */
    public static final int IDS_Q[] = new int[] {
        0x1010139, 0x7f040249, 0x7f040272, 0x7f040341, 0x7f040411, 0x7f040413, 0x7f0404e9, 0x7f0404ec, 
        0x7f0404ee
    };
    /**
     * IDS_R has 12 entries. 0x7f04038c, 0x7f04038e and 0x7f04038f sit at its indices 9, 10 and 11,
     * but at indices 16, 17 and 18 in IDS_V and 3, 4 and 5 in IDS_E2.
     */
    public static final int IDS_R[] = new int[] {
        0x7f04004d, 0x7f0401a0, 0x7f0401ca, 0x7f0401cb, 0x7f0401cc, 0x7f0401cd, 0x7f0401ce, 0x7f04024c, 
        0x7f04036b, 0x7f04038c, 0x7f04038e, 0x7f04038f
    };
    public static final int IDS_S[] = new int[] {
        0x1010140, 0x7f040283
    };
    /**
     * IDS_V has 22 entries. All seven entries of IDS_E2 appear inside it, in the same order, at
     * indices 13 to 19. For example, 0x7f04030b is index 0 of IDS_E2 and index 13 here.
     */
    public static final int IDS_V[] = new int[] {
        0x101011f, 0x1010120, 0x1010440, 0x7f04004d, 0x7f04005c, 0x7f04005d, 0x7f04005e, 0x7f04005f, 
        0x7f040060, 0x7f040062, 0x7f040063, 0x7f040064, 0x7f040209, 0x7f04030b, 0x7f04030c, 0x7f04030d, 
        0x7f04038c, 0x7f04038e, 0x7f04038f, 0x7f040392, 0x7f04040b, 0x7f04040e
    };
    public static final int IDS_r0[] = new int[] {
        0x7f04002c
    };
    /**
     * IDS_s0 has 13 entries, ascending. Its first entry, 0x101013f, is also the whole of IDS_c,
     * and its second, 0x1010140, is the first entry of IDS_S.
     */
    public static final int IDS_s0[] = new int[] {
        0x101013f, 0x1010140, 0x7f040095, 0x7f040096, 0x7f040097, 0x7f04009a, 0x7f04009b, 0x7f04009d, 
        0x7f04013b, 0x7f04013c, 0x7f04013e, 0x7f04013f, 0x7f040141
    };
    /**
     * IDS_t0 has 42 entries, ascending: seven below 0x7f040000, then 35 above. 0x10101e5, its
     * index 6, is also the first entry of IDS_L3.
     */
    public static final int IDS_t0[] = new int[] {
        0x1010034, 0x1010095, 0x1010098, 0x10100ab, 0x101011f, 0x101014f, 0x10101e5, 0x7f0400b0, 
        0x7f0400b1, 0x7f0400b5, 0x7f0400b6, 0x7f0400b8, 0x7f0400b9, 0x7f0400ba, 0x7f0400bc, 0x7f0400bd, 
        0x7f0400be, 0x7f0400bf, 0x7f0400c0, 0x7f0400c1, 0x7f0400c2, 0x7f0400c7, 0x7f0400c8, 0x7f0400c9, 
        0x7f0400cb, 0x7f0400df, 0x7f0400e0, 0x7f0400e1, 0x7f0400e2, 0x7f0400e3, 0x7f0400e4, 0x7f0400e5, 
        0x7f0401ae, 0x7f04024a, 0x7f040259, 0x7f04025d, 0x7f0403e8, 0x7f04040b, 0x7f04040e, 0x7f040415, 
        0x7f0404a2, 0x7f0404b1
    };
    public static final int IDS_j1[] = new int[] {
        0x7f0400af, 0x7f0400c3, 0x7f0400c4, 0x7f0400c5, 0x7f040408, 0x7f04041c, 0x7f04041d
    };
    public static final int IDS_r1[] = new int[] {
        0x7f040273, 0x7f040275, 0x7f040276
    };
    public static final int IDS_s1[] = new int[] {
        0x7f0400db, 0x7f0400de
    };
    public static final int IDS_v1[] = new int[] {
        0x7f0400dc, 0x7f04032a, 0x7f040409
    };
    /**
     * IDS_z1 has 23 entries. 0x7f0404ce, its index 18, also appears in IDS_a and IDS_P7.
     */
    public static final int IDS_z1[] = new int[] {
        0x7f0400eb, 0x7f0400ec, 0x7f0400ed, 0x7f040142, 0x7f0401ba, 0x7f0401bb, 0x7f0401bc, 0x7f0401bd, 
        0x7f0401be, 0x7f0401bf, 0x7f0401c0, 0x7f0401c1, 0x7f0401c8, 0x7f040205, 0x7f040339, 0x7f0403f7, 
        0x7f0403f9, 0x7f04043f, 0x7f0404ce, 0x7f0404d0, 0x7f0404d1, 0x7f0404d8, 0x7f0404dc
    };
    public static final int IDS_X1[] = new int[] {
        0x7f0402ac, 0x7f0402ad
    };
    public static final int IDS_a2[] = new int[] {
        0x10101a5, 0x101031f, 0x1010647, 0x7f04002d, 0x7f0402a0
    };
    public static final int IDS_b2[] = new int[] {
        0x1010107, 0x7f04008b, 0x7f040092, 0x7f040093
    };
    /**
     * IDS_c2 has 124 entries, ascending, and shares a long run from 0x7f0402ae onward with IDS_d2,
     * IDS_f2 and IDS_K2. The runs are not identical: IDS_f2 lacks 0x7f0402c0 and 0x7f0402d7, and
     * IDS_K2 lacks 0x7f0402d0. A value's index therefore shifts from one of these arrays to the
     * next.
     */
    public static final int IDS_c2[] = new int[] {
        0x10100c4, 0x10100d0, 0x10100dc, 0x10100f4, 0x10100f5, 0x10100f7, 0x10100f8, 0x10100f9, 
        0x10100fa, 0x101011f, 0x1010120, 0x101013f, 0x1010140, 0x101031f, 0x1010320, 0x1010321, 
        0x1010322, 0x1010323, 0x1010324, 0x1010325, 0x1010326, 0x1010327, 0x1010328, 0x10103b5, 
        0x10103b6, 0x10103fa, 0x1010440, 0x7f040030, 0x7f040031, 0x7f040056, 0x7f040057, 0x7f040058, 
        0x7f0400a9, 0x7f040130, 0x7f040131, 0x7f04018c, 0x7f0401e2, 0x7f0401e3, 0x7f0401e4, 0x7f0401e5, 
        0x7f0401e6, 0x7f0401e7, 0x7f0401e8, 0x7f0401e9, 0x7f0401ea, 0x7f0401eb, 0x7f0401ec, 0x7f0401ed, 
        0x7f0401ee, 0x7f0401f0, 0x7f0401f1, 0x7f0401f2, 0x7f0401f3, 0x7f0401f4, 0x7f04023e, 0x7f0402ae, 
        0x7f0402af, 0x7f0402b0, 0x7f0402b1, 0x7f0402b2, 0x7f0402b3, 0x7f0402b4, 0x7f0402b5, 0x7f0402b6, 
        0x7f0402b7, 0x7f0402b8, 0x7f0402b9, 0x7f0402ba, 0x7f0402bb, 0x7f0402bc, 0x7f0402bd, 0x7f0402be, 
        0x7f0402bf, 0x7f0402c0, 0x7f0402c1, 0x7f0402c2, 0x7f0402c3, 0x7f0402c4, 0x7f0402c5, 0x7f0402c6, 
        0x7f0402c7, 0x7f0402c8, 0x7f0402c9, 0x7f0402ca, 0x7f0402cb, 0x7f0402cc, 0x7f0402cd, 0x7f0402ce, 
        0x7f0402cf, 0x7f0402d0, 0x7f0402d1, 0x7f0402d2, 0x7f0402d3, 0x7f0402d4, 0x7f0402d5, 0x7f0402d6, 
        0x7f0402d7, 0x7f0402d8, 0x7f0402d9, 0x7f0402da, 0x7f0402db, 0x7f0402dd, 0x7f0402de, 0x7f0402df, 
        0x7f0402e0, 0x7f0402e1, 0x7f0402e2, 0x7f0402e3, 0x7f0402e4, 0x7f0402e5, 0x7f0402e8, 0x7f0402ee, 
        0x7f040362, 0x7f040363, 0x7f04039b, 0x7f0403a4, 0x7f0403c0, 0x7f0403cc, 0x7f0403cd, 0x7f0403ce, 
        0x7f0404f1, 0x7f0404f3, 0x7f0404f5, 0x7f040518
    };
    /**
     * IDS_d2 has 115 entries, ascending. It shares many values with IDS_c2 but not all, and it
     * adds others, such as 0x7f0400d0 to 0x7f0400d4.
     */
    public static final int IDS_d2[] = new int[] {
        0x10100c4, 0x10100d5, 0x10100d6, 0x10100d7, 0x10100d8, 0x10100d9, 0x10100dc, 0x10100f4, 
        0x10100f5, 0x10100f6, 0x10100f7, 0x10100f8, 0x10100f9, 0x10100fa, 0x101011f, 0x1010120, 
        0x101013f, 0x1010140, 0x10103b3, 0x10103b4, 0x10103b5, 0x10103b6, 0x1010440, 0x101053b, 
        0x101053c, 0x7f040056, 0x7f040057, 0x7f040058, 0x7f0400a9, 0x7f0400d0, 0x7f0400d1, 0x7f0400d2, 
        0x7f0400d3, 0x7f0400d4, 0x7f04012d, 0x7f040130, 0x7f040131, 0x7f0401e2, 0x7f0401e3, 0x7f0401e4, 
        0x7f0401e5, 0x7f0401e6, 0x7f0401e7, 0x7f0401e8, 0x7f0401e9, 0x7f0401ea, 0x7f0401eb, 0x7f0401ec, 
        0x7f0401ed, 0x7f0401ee, 0x7f0401f0, 0x7f0401f1, 0x7f0401f2, 0x7f0401f3, 0x7f0401f4, 0x7f04023e, 
        0x7f0402a6, 0x7f0402ae, 0x7f0402af, 0x7f0402b0, 0x7f0402b1, 0x7f0402b2, 0x7f0402b3, 0x7f0402b4, 
        0x7f0402b5, 0x7f0402b6, 0x7f0402b7, 0x7f0402b8, 0x7f0402b9, 0x7f0402ba, 0x7f0402bb, 0x7f0402bc, 
        0x7f0402bd, 0x7f0402be, 0x7f0402bf, 0x7f0402c0, 0x7f0402c1, 0x7f0402c2, 0x7f0402c3, 0x7f0402c4, 
        0x7f0402c5, 0x7f0402c6, 0x7f0402c7, 0x7f0402c8, 0x7f0402c9, 0x7f0402ca, 0x7f0402cb, 0x7f0402cc, 
        0x7f0402cd, 0x7f0402ce, 0x7f0402cf, 0x7f0402d0, 0x7f0402d1, 0x7f0402d2, 0x7f0402d3, 0x7f0402d4, 
        0x7f0402d5, 0x7f0402d6, 0x7f0402d7, 0x7f0402d8, 0x7f0402d9, 0x7f0402da, 0x7f0402db, 0x7f0402dd, 
        0x7f0402de, 0x7f0402df, 0x7f0402e0, 0x7f0402e1, 0x7f0402e2, 0x7f0402e3, 0x7f0402e4, 0x7f0402e5, 
        0x7f0402e8, 0x7f0402e9, 0x7f0402ee
    };
    public static final int IDS_e2[] = new int[] {
        0x7f040133, 0x7f0403a8
    };
    /**
     * IDS_f2 has 122 entries, ascending. It differs from IDS_c2 in several places, for example by
     * including 0x10101b5 and 0x10101b6 and by leaving out 0x7f0402c0.
     */
    public static final int IDS_f2[] = new int[] {
        0x10100c4, 0x10100d0, 0x10100dc, 0x10100f4, 0x10100f5, 0x10100f7, 0x10100f8, 0x10100f9, 
        0x10100fa, 0x101011f, 0x1010120, 0x101013f, 0x1010140, 0x10101b5, 0x10101b6, 0x101031f, 
        0x1010320, 0x1010321, 0x1010322, 0x1010323, 0x1010324, 0x1010325, 0x1010326, 0x1010327, 
        0x1010328, 0x10103b5, 0x10103b6, 0x10103fa, 0x1010440, 0x7f040030, 0x7f040031, 0x7f040056, 
        0x7f040057, 0x7f040058, 0x7f0400a9, 0x7f04012c, 0x7f040130, 0x7f040131, 0x7f040175, 0x7f04018c, 
        0x7f0401e2, 0x7f0401e3, 0x7f0401e4, 0x7f0401e5, 0x7f0401e6, 0x7f0401e7, 0x7f0401e8, 0x7f0401e9, 
        0x7f0401ea, 0x7f0401eb, 0x7f0401ec, 0x7f0401ed, 0x7f0401ee, 0x7f0401f0, 0x7f0401f1, 0x7f0401f2, 
        0x7f0401f3, 0x7f0401f4, 0x7f04023e, 0x7f0402ae, 0x7f0402af, 0x7f0402b0, 0x7f0402b1, 0x7f0402b2, 
        0x7f0402b3, 0x7f0402b4, 0x7f0402b5, 0x7f0402b6, 0x7f0402b7, 0x7f0402b8, 0x7f0402b9, 0x7f0402ba, 
        0x7f0402bb, 0x7f0402bc, 0x7f0402bd, 0x7f0402be, 0x7f0402bf, 0x7f0402c1, 0x7f0402c2, 0x7f0402c3, 
        0x7f0402c4, 0x7f0402c5, 0x7f0402c6, 0x7f0402c7, 0x7f0402c8, 0x7f0402c9, 0x7f0402ca, 0x7f0402cb, 
        0x7f0402cc, 0x7f0402cd, 0x7f0402ce, 0x7f0402cf, 0x7f0402d0, 0x7f0402d1, 0x7f0402d2, 0x7f0402d3, 
        0x7f0402d4, 0x7f0402d5, 0x7f0402d6, 0x7f0402d8, 0x7f0402d9, 0x7f0402da, 0x7f0402db, 0x7f0402dd, 
        0x7f0402de, 0x7f0402df, 0x7f0402e0, 0x7f0402e1, 0x7f0402e2, 0x7f0402e3, 0x7f0402e4, 0x7f0402e5, 
        0x7f0402e8, 0x7f0402ee, 0x7f040362, 0x7f040363, 0x7f04039b, 0x7f0403a4, 0x7f0403c0, 0x7f0403ce, 
        0x7f0404f3, 0x7f0404f5
    };
    public static final int IDS_g2[] = new int[] {
        0x7f04029f, 0x7f04043d
    };
    public static final int IDS_h2[] = new int[] {
        0x10100b3, 0x7f0402a9, 0x7f0402aa, 0x7f0402ab, 0x7f0402dc, 0x7f0402e6, 0x7f0402e7
    };
    public static final int IDS_i2[] = new int[] {
        0x7f04003b, 0x7f04015a, 0x7f04015b, 0x7f04015c, 0x7f04015d, 0x7f04015e, 0x7f04015f, 0x7f040161, 
        0x7f040162, 0x7f040163, 0x7f04033f
    };
    public static final int IDS_j2[] = new int[] {
        0x7f040038, 0x7f04003a, 0x7f040055, 0x7f0400f3, 0x7f040191, 0x7f040208, 0x7f040426, 0x7f0404b8
    };
    /**
     * IDS_k2's single entry, 0x7f0401a0, also appears in IDS_a, IDS_k, IDS_R, IDS_l2, IDS_p2,
     * IDS_T2, IDS_y4, IDS_O4 and IDS_r5. It sits at a different index in most of them, for example
     * 12 in IDS_a and 1 in IDS_R.
     */
    public static final int IDS_k2[] = new int[] {
        0x7f0401a0
    };
    public static final int IDS_l2[] = new int[] {
        0x7f0400ea, 0x7f0401a0, 0x7f0401c2, 0x7f04024a, 0x7f040415, 0x7f040419
    };
    public static final int IDS_m2[] = new int[] {
        0x7f04005a, 0x7f04005b
    };
    public static final int IDS_p2[] = new int[] {
        0x101000e, 0x7f04004d, 0x7f04004e, 0x7f040068, 0x7f0401a0, 0x7f0401ae, 0x7f0401cf, 0x7f0401d0, 
        0x7f04024a, 0x7f040257, 0x7f040338, 0x7f0403c9, 0x7f0403e8, 0x7f04040b, 0x7f04040e, 0x7f040415, 
        0x7f04050c
    };
    /**
     * IDS_q2 holds only 0x7f04005a, which is also index 0 of the two-entry IDS_m2.
     */
    public static final int IDS_q2[] = new int[] {
        0x7f04005a
    };
    public static final int IDS_s2[] = new int[] {
        0x7f040294, 0x7f0402f6
    };
    public static final int IDS_v2[] = new int[] {
        0x7f0401fb, 0x7f0401fc, 0x7f0401fd, 0x7f0401fe, 0x7f0401ff, 0x7f040200, 0x7f040201
    };
    public static final int IDS_w2[] = new int[] {
        0x1010532, 0x1010533, 0x101053f, 0x101056f, 0x1010570, 0x7f0401f9, 0x7f040202, 0x7f040203, 
        0x7f040204, 0x7f0404fa
    };
    public static final int IDS_x2[] = new int[] {
        0x1010109, 0x1010200, 0x7f040206
    };
    public static final int IDS_B2[] = new int[] {
        0x101019d, 0x101019e, 0x10101a1, 0x10101a2, 0x10101a3, 0x10101a4, 0x1010201, 0x101020b, 
        0x1010510, 0x1010511, 0x1010512, 0x1010513
    };
    public static final int IDS_C2[] = new int[] {
        0x10101a5, 0x1010514
    };
    public static final int IDS_D2[] = new int[] {
        0x7f04002f, 0x7f040065, 0x7f04007a, 0x7f040143, 0x7f040157, 0x7f04026c, 0x7f04026d, 0x7f04026e, 
        0x7f04026f, 0x7f040387, 0x7f0403ea, 0x7f0403eb, 0x7f0403f4, 0x7f04051a
    };
    public static final int IDS_E2[] = new int[] {
        0x7f04030b, 0x7f04030c, 0x7f04030d, 0x7f04038c, 0x7f04038e, 0x7f04038f, 0x7f040392
    };
    /**
     * IDS_F2 has 19 entries. IDS_G2 and IDS_I2 both have 21 and match each other up to index 15.
     * After that, IDS_G2 runs 0x7f04051c to 0x7f040520 and IDS_I2 runs 0x7f04051b to 0x7f04051f.
     */
    public static final int IDS_F2[] = new int[] {
        0x101031f, 0x1010320, 0x1010321, 0x1010322, 0x1010323, 0x1010324, 0x1010325, 0x1010326, 
        0x1010327, 0x1010328, 0x10103fa, 0x1010440, 0x7f040159, 0x7f040207, 0x7f040362, 0x7f040364, 
        0x7f0404f1, 0x7f0404f3, 0x7f0404f5
    };
    public static final int IDS_G2[] = new int[] {
        0x101031f, 0x1010322, 0x1010323, 0x1010324, 0x1010325, 0x1010326, 0x1010327, 0x1010328, 
        0x10103fa, 0x1010440, 0x7f040159, 0x7f040207, 0x7f040362, 0x7f040364, 0x7f0404f3, 0x7f0404f5, 
        0x7f04051c, 0x7f04051d, 0x7f04051e, 0x7f04051f, 0x7f040520
    };
    public static final int IDS_H2[] = new int[] {
        0x7f040159, 0x7f04018c, 0x7f040207, 0x7f04029d, 0x7f040364, 0x7f04039b, 0x7f04039e, 0x7f04039f, 
        0x7f0403a0, 0x7f0403a1, 0x7f04041e, 0x7f0404f3
    };
    public static final int IDS_I2[] = new int[] {
        0x101031f, 0x1010322, 0x1010323, 0x1010324, 0x1010325, 0x1010326, 0x1010327, 0x1010328, 
        0x10103fa, 0x1010440, 0x7f040159, 0x7f040207, 0x7f040362, 0x7f040364, 0x7f0404f3, 0x7f0404f5, 
        0x7f04051b, 0x7f04051c, 0x7f04051d, 0x7f04051e, 0x7f04051f
    };
    public static final int IDS_J2[] = new int[] {
        0x7f040207, 0x7f040364, 0x7f040365, 0x7f040366, 0x7f040376, 0x7f040378, 0x7f040379, 0x7f0404f7, 
        0x7f0404f8, 0x7f0404f9, 0x7f040515, 0x7f040516, 0x7f040517
    };
    /**
     * IDS_K2 has 76 entries, ascending. Its first nine, from 0x10100c4 to 0x10103b6, are the only
     * ones below 0x7f040000.
     */
    public static final int IDS_K2[] = new int[] {
        0x10100c4, 0x10100f4, 0x10100f5, 0x10100f7, 0x10100f8, 0x10100f9, 0x10100fa, 0x10103b5, 
        0x10103b6, 0x7f040056, 0x7f040057, 0x7f040058, 0x7f0400a9, 0x7f040130, 0x7f040131, 0x7f04023e, 
        0x7f0402ae, 0x7f0402af, 0x7f0402b0, 0x7f0402b1, 0x7f0402b2, 0x7f0402b3, 0x7f0402b4, 0x7f0402b5, 
        0x7f0402b6, 0x7f0402b7, 0x7f0402b8, 0x7f0402b9, 0x7f0402ba, 0x7f0402bb, 0x7f0402bc, 0x7f0402bd, 
        0x7f0402be, 0x7f0402bf, 0x7f0402c0, 0x7f0402c1, 0x7f0402c2, 0x7f0402c3, 0x7f0402c4, 0x7f0402c5, 
        0x7f0402c6, 0x7f0402c7, 0x7f0402c8, 0x7f0402c9, 0x7f0402ca, 0x7f0402cb, 0x7f0402cc, 0x7f0402cd, 
        0x7f0402ce, 0x7f0402cf, 0x7f0402d1, 0x7f0402d2, 0x7f0402d3, 0x7f0402d4, 0x7f0402d5, 0x7f0402d6, 
        0x7f0402d7, 0x7f0402d8, 0x7f0402d9, 0x7f0402da, 0x7f0402db, 0x7f0402dd, 0x7f0402de, 0x7f0402df, 
        0x7f0402e0, 0x7f0402e1, 0x7f0402e2, 0x7f0402e3, 0x7f0402e4, 0x7f0402e5, 0x7f0402e8, 0x7f0402ee, 
        0x7f040337, 0x7f04033b, 0x7f040340, 0x7f040344
    };
    public static final int IDS_L2[] = new int[] {
        0x10100af, 0x10100c4, 0x1010126, 0x1010127, 0x1010128, 0x7f04017e, 0x7f040183, 0x7f04033c, 
        0x7f040414
    };
    public static final int IDS_M2[] = new int[] {
        0x10100b3, 0x10100f4, 0x10100f5, 0x1010181
    };
    public static final int IDS_N2[] = new int[] {
        0x7f040270, 0x7f040274
    };
    public static final int IDS_O2[] = new int[] {
        0x10102ac, 0x10102ad
    };
    public static final int IDS_P2[] = new int[] {
        0x7f040046, 0x7f040047, 0x7f040048, 0x7f040049
    };
    public static final int IDS_Q2[] = new int[] {
        0x7f04030e, 0x7f04030f, 0x7f040310, 0x7f040311, 0x7f040312, 0x7f040313
    };
    public static final int IDS_R2[] = new int[] {
        0x1010220
    };
    /**
     * IDS_T2 has 21 entries, ascending. 0x10101b7 to 0x10101ba, its indices 1 to 4, are also
     * indices 0 to 3 of IDS_A3.
     */
    public static final int IDS_T2[] = new int[] {
        0x10100d4, 0x10101b7, 0x10101b8, 0x10101b9, 0x10101ba, 0x10101e5, 0x7f04004d, 0x7f04004e, 
        0x7f04014b, 0x7f0401a0, 0x7f040258, 0x7f04025a, 0x7f04025b, 0x7f04025c, 0x7f04025e, 0x7f04025f, 
        0x7f0403e8, 0x7f04040b, 0x7f04040e, 0x7f040440, 0x7f040441
    };
    public static final int IDS_n3[] = new int[] {
        0x7f0400ae, 0x7f040408, 0x7f04041d
    };
    public static final int IDS_r3[] = new int[] {
        0x101020d, 0x7f040165, 0x7f040166, 0x7f040167, 0x7f040168, 0x7f040371, 0x7f0403d3, 0x7f04052b, 
        0x7f04052c, 0x7f04052d
    };
    public static final int IDS_A3[] = new int[] {
        0x10101b7, 0x10101b8, 0x10101b9, 0x10101ba, 0x7f040281, 0x7f04028d, 0x7f04028e, 0x7f040295, 
        0x7f040296, 0x7f04029a
    };
    public static final int IDS_L3[] = new int[] {
        0x10101e5, 0x7f040099, 0x7f0400b0, 0x7f0400b2, 0x7f0400b3, 0x7f0400b4, 0x7f0400b5, 0x7f0403e8, 
        0x7f04040b, 0x7f04040e, 0x7f04043a, 0x7f040440, 0x7f040441
    };
    /**
     * IDS_M3 and IDS_Q3 hold the same two values, but they are separate objects, so == between
     * them is false. Their second entry, 0x7f04050e, is also the single entry of IDS_G5.
     */
    public static final int IDS_M3[] = new int[] {
        0x7f040092, 0x7f04050e
    };
    public static final int IDS_P3[] = new int[] {
        0x7f04017f, 0x7f040181, 0x7f040182, 0x7f040184
    };
    public static final int IDS_Q3[] = new int[] {
        0x7f040092, 0x7f04050e
    };
    public static final int IDS_T3[] = new int[] {
        0x7f04040b, 0x7f04040e
    };
    public static final int IDS_W3[] = new int[] {
        0x10104b6, 0x101057f, 0x7f0402f5
    };
    public static final int IDS_a4[] = new int[] {
        0x1010034, 0x101057f, 0x7f0402f5
    };
    public static final int IDS_e4[] = new int[] {
        0x7f0400dd, 0x7f04029e
    };
    public static final int IDS_f4[] = new int[] {
        0x7f04036b, 0x7f040449, 0x7f0404cf
    };
    public static final int IDS_j4[] = new int[] {
        0x101000e, 0x10100d0, 0x1010194, 0x10101de, 0x10101df, 0x10101e0
    };
    /**
     * IDS_k4 has 23 entries. The first five of IDS_j4's six entries appear in it at indices 1, 2,
     * 4, 5 and 6.
     */
    public static final int IDS_k4[] = new int[] {
        0x1010002, 0x101000e, 0x10100d0, 0x1010106, 0x1010194, 0x10101de, 0x10101df, 0x10101e1, 
        0x10101e2, 0x10101e3, 0x10101e4, 0x10101e5, 0x101026f, 0x7f04000f, 0x7f040023, 0x7f040025, 
        0x7f04002e, 0x7f040134, 0x7f04025e, 0x7f04025f, 0x7f040375, 0x7f040412, 0x7f0404e3
    };
    public static final int IDS_l4[] = new int[] {
        0x10100ae, 0x101012c, 0x101012d, 0x101012e, 0x101012f, 0x1010130, 0x1010131, 0x7f0403c8, 
        0x7f040442
    };
    public static final int IDS_m4[] = new int[] {
        0x7f040345, 0x7f040346, 0x7f040347, 0x7f040348, 0x7f040349, 0x7f04034a
    };
    public static final int IDS_n4[] = new int[] {
        0x7f040030, 0x7f040031, 0x7f04018c, 0x7f040361, 0x7f040363, 0x7f04039b, 0x7f0403cc, 0x7f0403cd, 
        0x7f0403ce, 0x7f0404f3
    };
    public static final int IDS_o4[] = new int[] {
        0x7f040377, 0x7f04037a
    };
    public static final int IDS_p4[] = new int[] {
        0x7f040034, 0x7f040158, 0x7f0402a6, 0x7f04034b, 0x7f040362, 0x7f040416
    };
    public static final int IDS_q4[] = new int[] {
        0x7f04016b, 0x7f0402a7
    };
    public static final int IDS_r4[] = new int[] {
        0x7f040472, 0x7f040473, 0x7f040474
    };
    public static final int IDS_s4[] = new int[] {
        0x1010155, 0x1010159, 0x10101a5, 0x7f04030a, 0x7f04040b
    };
    public static final int IDS_y4[] = new int[] {
        0x7f04004d, 0x7f0401a0, 0x7f04027f, 0x7f040280, 0x7f040285, 0x7f040286, 0x7f04028a, 0x7f04028b, 
        0x7f04028c, 0x7f040298, 0x7f040299, 0x7f04029a, 0x7f0402a3, 0x7f04033d
    };
    public static final int IDS_N4[] = new int[] {
        0x7f040241, 0x7f040288, 0x7f04033e
    };
    /**
     * IDS_O4 has 34 entries, ascending. Four of them are below 0x7f040000, at indices 0 to 3.
     */
    public static final int IDS_O4[] = new int[] {
        0x10100b3, 0x10100d4, 0x10100dd, 0x101011f, 0x7f04006b, 0x7f040181, 0x7f040182, 0x7f040197, 
        0x7f0401a0, 0x7f040241, 0x7f040280, 0x7f040282, 0x7f040284, 0x7f040285, 0x7f040286, 0x7f040287, 
        0x7f04028d, 0x7f04028e, 0x7f04028f, 0x7f040290, 0x7f040291, 0x7f040292, 0x7f040293, 0x7f040297, 
        0x7f04029a, 0x7f04029b, 0x7f04033d, 0x7f04040b, 0x7f04040e, 0x7f040443, 0x7f040444, 0x7f040445, 
        0x7f040446, 0x7f0404e4
    };
    public static final int IDS_P4[] = new int[] {
        0x7f0400da, 0x7f040471
    };
    /**
     * IDS_Q4 has 19 entries, ascending, all at or above 0x7f040000.
     */
    public static final int IDS_Q4[] = new int[] {
        0x7f04003c, 0x7f040189, 0x7f04018a, 0x7f04018b, 0x7f0402f4, 0x7f040333, 0x7f04033a, 0x7f040367, 
        0x7f04036f, 0x7f04037c, 0x7f0403e9, 0x7f04042a, 0x7f04042b, 0x7f04042c, 0x7f04042d, 0x7f04042e, 
        0x7f0404e5, 0x7f0404e6, 0x7f0404e7
    };
    public static final int IDS_R4[] = new int[] {
        0x1010176, 0x10102c9, 0x7f040386
    };
    public static final int IDS_S4[] = new int[] {
        0x7f040437
    };
    public static final int IDS_T4[] = new int[] {
        0x10100dc, 0x101031f, 0x7f0402d0, 0x7f040362, 0x7f040518
    };
    public static final int IDS_U4[] = new int[] {
        0x7f04032a
    };
    public static final int IDS_W4[] = new int[] {
        0x7f040342, 0x7f04050f
    };
    public static final int IDS_X4[] = new int[] {
        0x7f04038b, 0x7f040391
    };
    public static final int IDS_Y4[] = new int[] {
        0x10100c4, 0x10100eb, 0x10100f1, 0x7f0401d1, 0x7f0401d2, 0x7f0401d3, 0x7f0401d4, 0x7f0401d5, 
        0x7f0402a8, 0x7f0403e6, 0x7f040425, 0x7f040430
    };
    public static final int IDS_Z4[] = new int[] {
        0x7f04027a
    };
    public static final int IDS_a5[] = new int[] {
        0x7f040061
    };
    public static final int IDS_c5[] = new int[] {
        0x10100da, 0x101011f, 0x1010220, 0x1010264, 0x7f0400df, 0x7f04012b, 0x7f04016c, 0x7f04020a, 
        0x7f040260, 0x7f0402a5, 0x7f0403cf, 0x7f0403d0, 0x7f0403fa, 0x7f0403fb, 0x7f040447, 0x7f040450, 
        0x7f040519
    };
    /**
     * IDS_d5 holds ten entries from 0x7f040146 to 0x7f040150, skipping 0x7f04014b, which appears
     * instead in IDS_T2.
     */
    public static final int IDS_d5[] = new int[] {
        0x7f040146, 0x7f040147, 0x7f040148, 0x7f040149, 0x7f04014a, 0x7f04014c, 0x7f04014d, 0x7f04014e, 
        0x7f04014f, 0x7f040150
    };
    public static final int IDS_o5[] = new int[] {
        0x7f04013b, 0x7f04013c, 0x7f04013d, 0x7f04013e, 0x7f04013f, 0x7f040140, 0x7f040141, 0x7f04040b, 
        0x7f04040e, 0x7f040440, 0x7f040441
    };
    /**
     * IDS_p5 has 22 entries. Five are below 0x7f040000 and fill indices 0 to 4.
     */
    public static final int IDS_p5[] = new int[] {
        0x101000e, 0x1010024, 0x1010146, 0x10102de, 0x10102df, 0x7f04023f, 0x7f040240, 0x7f0402a1, 
        0x7f0402a2, 0x7f0404b9, 0x7f0404ba, 0x7f0404bb, 0x7f0404bc, 0x7f0404bd, 0x7f0404c5, 0x7f0404c6, 
        0x7f0404c7, 0x7f0404cb, 0x7f0404e9, 0x7f0404ea, 0x7f0404eb, 0x7f0404ed
    };
    public static final int IDS_q5[] = new int[] {
        0x7f040422, 0x7f040423, 0x7f040424
    };
    public static final int IDS_r5[] = new int[] {
        0x101011f, 0x7f040024, 0x7f040032, 0x7f04004a, 0x7f04004d, 0x7f04004e, 0x7f0401a0, 0x7f040334
    };
    public static final int IDS_A5[] = new int[] {
        0x10100b2, 0x1010176, 0x101017b, 0x1010262, 0x7f0403c3
    };
    public static final int IDS_B5[] = new int[] {
        0x10100d0, 0x7f040132
    };
    public static final int IDS_C5[] = new int[] {
        0x101011c, 0x1010194, 0x1010195, 0x1010196, 0x101030c, 0x101030d
    };
    public static final int IDS_D5[] = new int[] {
        0x1010199
    };
    public static final int IDS_E5[] = new int[] {
        0x7f040172
    };
    public static final int IDS_F5[] = new int[] {
        0x1010124, 0x1010125, 0x1010142, 0x7f040417, 0x7f040429, 0x7f040451, 0x7f040452, 0x7f040454, 
        0x7f0404be, 0x7f0404bf, 0x7f0404c0, 0x7f0404e8, 0x7f0404ef, 0x7f0404f0
    };
    public static final int IDS_G5[] = new int[] {
        0x7f04050e
    };
    public static final int IDS_H5[] = new int[] {
        0x1010002, 0x10100f2, 0x101014f
    };
    /**
     * IDS_I5 has 26 entries, mostly consecutive from 0x7f040455 upward. It skips 0x7f04046b and
     * 0x7f04046d, so from 0x7f04046c on, a value's index is no longer its offset from the first
     * entry.
     */
    public static final int IDS_I5[] = new int[] {
        0x7f040455, 0x7f040456, 0x7f040457, 0x7f040458, 0x7f040459, 0x7f04045a, 0x7f04045b, 0x7f04045c, 
        0x7f04045d, 0x7f04045e, 0x7f04045f, 0x7f040460, 0x7f040461, 0x7f040462, 0x7f040463, 0x7f040464, 
        0x7f040465, 0x7f040466, 0x7f040467, 0x7f040468, 0x7f040469, 0x7f04046a, 0x7f04046c, 0x7f04046e, 
        0x7f04046f, 0x7f040470
    };
    /**
     * IDS_j6 has 16 entries: twelve below 0x7f040000 at indices 0 to 11, then four at indices 12
     * to 15.
     */
    public static final int IDS_j6[] = new int[] {
        0x1010095, 0x1010096, 0x1010097, 0x1010098, 0x101009a, 0x101009b, 0x1010161, 0x1010162, 
        0x1010163, 0x1010164, 0x10103ac, 0x1010585, 0x7f0401fa, 0x7f040203, 0x7f040475, 0x7f0404ac
    };
    public static final int IDS_x6[] = new int[] {
        0x7f0404a7
    };
    /**
     * IDS_z6 has 65 entries, indices 0 to 64, ascending. The largest int constant here, ID_K7 =
     * 64, is still a legal index into this array and into IDS_C, but into no other array in this
     * class.
     */
    public static final int IDS_z6[] = new int[] {
        0x101000e, 0x101009a, 0x101011f, 0x101013f, 0x1010150, 0x7f04006f, 0x7f040070, 0x7f040071, 
        0x7f040072, 0x7f040073, 0x7f040074, 0x7f040075, 0x7f040076, 0x7f040077, 0x7f040078, 0x7f040079, 
        0x7f040151, 0x7f040152, 0x7f040153, 0x7f040154, 0x7f040155, 0x7f040156, 0x7f0401a6, 0x7f0401a7, 
        0x7f0401a8, 0x7f0401a9, 0x7f0401aa, 0x7f0401ab, 0x7f0401af, 0x7f0401b0, 0x7f0401b1, 0x7f0401b2, 
        0x7f0401b3, 0x7f0401b5, 0x7f0401b6, 0x7f0401b9, 0x7f040245, 0x7f040246, 0x7f040247, 0x7f040248, 
        0x7f04024e, 0x7f04024f, 0x7f040250, 0x7f040251, 0x7f040396, 0x7f040397, 0x7f040398, 0x7f040399, 
        0x7f04039a, 0x7f0403a5, 0x7f0403a6, 0x7f0403a7, 0x7f0403c5, 0x7f0403c6, 0x7f0403c7, 0x7f04040b, 
        0x7f04040e, 0x7f040432, 0x7f040433, 0x7f040434, 0x7f040435, 0x7f040436, 0x7f04044d, 0x7f04044e, 
        0x7f04044f
    };
    public static final int IDS_L7[] = new int[] {
        0x1010034, 0x7f0401ac, 0x7f0401ad
    };
    /**
     * IDS_P7 has 30 entries. It shares 0x7f040135 to 0x7f04013a with IDS_a, at indices 5 to 10
     * here and 3 to 8 there.
     */
    public static final int IDS_P7[] = new int[] {
        0x10100af, 0x1010140, 0x7f04008c, 0x7f0400e8, 0x7f0400e9, 0x7f040135, 0x7f040136, 0x7f040137, 
        0x7f040138, 0x7f040139, 0x7f04013a, 0x7f040307, 0x7f040308, 0x7f040335, 0x7f04033d, 0x7f040369, 
        0x7f04036a, 0x7f0403c3, 0x7f040448, 0x7f04044a, 0x7f04044b, 0x7f0404ce, 0x7f0404d2, 0x7f0404d3, 
        0x7f0404d4, 0x7f0404d5, 0x7f0404d6, 0x7f0404d7, 0x7f0404d9, 0x7f0404da
    };
    /**
     * IDS_Q7 has 8 entries, ascending. Its last, 0x7f04004d, is the only one at or above
     * 0x7f040000.
     */
    public static final int IDS_Q7[] = new int[] {
        0x1010034, 0x1010098, 0x10100d5, 0x10100f6, 0x101013f, 0x1010140, 0x101014f, 0x7f04004d
    };
    public static final int IDS_R7[] = new int[] {
        0x1010320, 0x1010321, 0x1010322, 0x1010323, 0x1010324, 0x1010325, 0x1010326, 0x1010327, 
        0x1010328, 0x10103fa, 0x1010440, 0x7f0404f1
    };
    public static final int IDS_S7[] = new int[] {
        0x10100d0, 0x7f040043, 0x7f04012e, 0x7f04012f, 0x7f04019b, 0x7f0402a7, 0x7f04035f, 0x7f04039b, 
        0x7f040431, 0x7f0404f2, 0x7f0404f4
    };
    public static final int IDS_T7[] = new int[] {
        0x7f040132, 0x7f0403dc, 0x7f0403dd, 0x7f0403de, 0x7f0403df
    };
    public static final int IDS_U7[] = new int[] {
        0x1010000, 0x10100da, 0x7f04038d, 0x7f040390, 0x7f0404b6
    };
    public static final int IDS_V7[] = new int[] {
        0x10100d4, 0x7f04004d, 0x7f04004e
    };
    /**
     * IDS_W7 holds just 0x10100c4, which is also the first entry of IDS_c2, IDS_d2, IDS_f2 and
     * IDS_K2.
     */
    public static final int IDS_W7[] = new int[] {
        0x10100c4
    };
    /**
     * IDS_X7 closes the class with three entries, ascending. Its first, 0x10100d0, also opens
     * IDS_i, IDS_B5 and IDS_S7.
     */
    public static final int IDS_X7[] = new int[] {
        0x10100d0, 0x10100f2, 0x10100f3
    };
}
