/*
 * Builds a fixed table of packed colour values and offers them through static getters. Each
 * private field is set once, during class initialisation, by passing a 32-bit literal held in a
 * long to z0_2.d. After that nothing is written, so getters may be called in any order and from
 * any thread and only read a field. Fields that share a literal, such as the twenty-six FFFFFF
 * entries, are built from identical input, and the numeric suffix does nothing but keep their
 * names apart.
 */
package app.ui.compose;

import s0.z0_2;

// Opaque ARGB colour constants; each name gives the RGB value, with a suffix for repeated values.
public abstract class ColorTokens {
    /**
     * 4288206858 = 4278190080 + 10016778, which is 0xFF000000 + 0x98D80A, so the top byte is 0xFF
     * and the low 24 bits match the name; an edited literal has to keep that agreement.
     */
    private static final long color98D80A = z0_2.d(4288206858L);
    /**
     * 4294967295 is 2^32 - 1, or 0xFFFFFFFF; it is larger than Integer.MAX_VALUE, so the L suffix
     * is needed for the literal to compile as a long.
     */
    private static final long colorFFFFFF = z0_2.d(4294967295L);
    /**
     * Same literal as color98D80A, so getColor98D80A and getColor98D80A_2 return values built from
     * identical input.
     */
    private static final long color98D80A_2 = z0_2.d(4288206858L);
    /**
     * 4280959232 - 4278190080 = 2769152 = 0x2A4100, which matches the name.
     */
    private static final long color2A4100 = z0_2.d(4280959232L);
    /**
     * 4282869773 - 4278190080 = 4679693 = 0x47680D, so 0x47, 0x68 and 0x0D fill the three low
     * bytes.
     */
    private static final long color47680D = z0_2.d(4282869773L);
    private static final long colorFFFFFF_2 = z0_2.d(4294967295L);
    /**
     * 4293394369 - 4278190080 = 15204289 = 0xE7FFC1; the green byte is 0xFF.
     */
    private static final long colorE7FFC1 = z0_2.d(4293394369L);
    private static final long color355100 = z0_2.d(4281684224L);
    /**
     * Zero high bytes in the name still sit under 0xFF: 4278190080 + 0x6E29 (28201) = 4278218281.
     */
    private static final long color006E29 = z0_2.d(4278218281L);
    private static final long colorFFFFFF_3 = z0_2.d(4294967295L);
    /**
     * 4281854569 - 4278190080 = 3664489 = 0x37EA69.
     */
    private static final long color37EA69 = z0_2.d(4281854569L);
    private static final long color004516 = z0_2.d(4278207766L);
    /**
     * 4290386458 - 4278190080 = 12196378 = 0xBA1A1A; the green and blue bytes are both 0x1A.
     */
    private static final long colorBA1A1A = z0_2.d(4290386458L);
    private static final long colorFFFFFF_4 = z0_2.d(4294967295L);
    /**
     * colorFFDAD6_2 repeats this literal, 4294957782 = 4278190080 + 0xFFDAD6 (16767702).
     */
    private static final long colorFFDAD6 = z0_2.d(4294957782L);
    private static final long color410002 = z0_2.d(4282449922L);
    private static final long colorFFFFFF_5 = z0_2.d(4294967295L);
    /**
     * 0x191D12 differs from the 0x191D11 fields further down by exactly 1 (4279835922 against
     * 4279835921); they are distinct values, so merging them would change a result.
     */
    private static final long color191D12 = z0_2.d(4279835922L);
    /**
     * colorF9FDE1_2 uses this same literal, while colorF9FDE9 is 8 higher in the last byte.
     */
    private static final long colorF9FDE1 = z0_2.d(4294573537L);
    private static final long color212517 = z0_2.d(4280362263L);
    private static final long colorFAFFED = z0_2.d(4294639597L);
    /**
     * First of five fields built from 4282534197L (0xFF000000 + 0x424935).
     */
    private static final long color424935 = z0_2.d(4282534197L);
    private static final long color727A63 = z0_2.d(4285692515L);
    private static final long colorC2CAAF = z0_2.d(4290955951L);
    /**
     * 4278190080 is 255 * 2^24 = 0xFF000000: the name's RGB bytes are zero but the top byte is
     * set, so the literal is not 0.
     */
    private static final long color000000 = z0_2.d(4278190080L);
    /**
     * One of four fields built from 4281152037L, which is 4278190080 + 0x2D3225 (2961957).
     */
    private static final long color2D3225 = z0_2.d(4281152037L);
    private static final long colorEFF3DF = z0_2.d(4293915615L);
    /**
     * Not the same as color98D80A: 4288076298 against 4288206858, a gap of 130560 = 2*65536 -
     * 2*256 in the two upper colour bytes.
     */
    private static final long color96DA0A = z0_2.d(4288076298L);
    private static final long colorD8DCC9 = z0_2.d(4292402377L);
    /**
     * First of seven fields built from 4294442215L = 4278190080 + 0xF7FCE7 (16252135).
     */
    private static final long colorF7FCE7 = z0_2.d(4294442215L);
    private static final long colorFFFFFF_6 = z0_2.d(4294967295L);
    private static final long colorF1F6E2 = z0_2.d(4294047458L);
    private static final long colorECF0DC = z0_2.d(4293718236L);
    /**
     * 4294507995 - 4278190080 = 16317915 = 0xF8FDDB.
     */
    private static final long colorF8FDDB = z0_2.d(4294507995L);
    private static final long colorF9FDE1_2 = z0_2.d(4294573537L);
    /**
     * First of four fields built from 4281354752L; 0x304A00 = 3164672 leaves the last byte at
     * zero.
     */
    private static final long color304A00 = z0_2.d(4281354752L);
    private static final long colorFFFFFF_7 = z0_2.d(4294967295L);
    /**
     * 4283859200 - 4278190080 = 5669120 = 0x568100.
     */
    private static final long color568100 = z0_2.d(4283859200L);
    private static final long colorFFFFFF_8 = z0_2.d(4294967295L);
    private static final long color304A00_2 = z0_2.d(4281354752L);
    private static final long colorFFFFFF_9 = z0_2.d(4294967295L);
    private static final long color5D7F25 = z0_2.d(4284317477L);
    private static final long colorFFFFFF_10 = z0_2.d(4294967295L);
    /**
     * 0x4E1B = 19995, so 4278190080 + 19995 = 4278210075; color004E1B_2 repeats it.
     */
    private static final long color004E1B = z0_2.d(4278210075L);
    private static final long colorFFFFFF_11 = z0_2.d(4294967295L);
    /**
     * 4278224692 - 4278190080 = 34612 = 0x8734, with a zero red byte.
     */
    private static final long color008734 = z0_2.d(4278224692L);
    private static final long colorFFFFFF_12 = z0_2.d(4294967295L);
    /**
     * 0x8C0009 = 9175049; only the red and blue bytes are non-zero.
     */
    private static final long color8C0009 = z0_2.d(4287365129L);
    private static final long colorFFFFFF_13 = z0_2.d(4294967295L);
    /**
     * 4292490286 - 4278190080 = 14300206 = 0xDA342E.
     */
    private static final long colorDA342E = z0_2.d(4292490286L);
    private static final long colorFFFFFF_14 = z0_2.d(4294967295L);
    private static final long colorF7FCE7_2 = z0_2.d(4294442215L);
    /**
     * First of six fields built from 4279835921L; compare color191D12, one higher.
     */
    private static final long color191D11 = z0_2.d(4279835921L);
    private static final long colorF7FCE7_3 = z0_2.d(4294442215L);
    private static final long color191D11_2 = z0_2.d(4279835921L);
    /**
     * 4292798154 - 4278190080 = 14608074 = 0xDEE6CA; colorDEE6CA_2 repeats it.
     */
    private static final long colorDEE6CA = z0_2.d(4292798154L);
    /**
     * First of three fields built from 4282271025L = 0xFF000000 + 0x3E4531.
     */
    private static final long color3E4531 = z0_2.d(4282271025L);
    private static final long color5A624C = z0_2.d(4284113484L);
    private static final long color767E66 = z0_2.d(4285955686L);
    private static final long color000000_2 = z0_2.d(4278190080L);
    private static final long color2D3225_2 = z0_2.d(4281152037L);
    private static final long colorEFF3DF_2 = z0_2.d(4293915615L);
    private static final long color96DA0A_2 = z0_2.d(4288076298L);
    private static final long colorD8DCC9_2 = z0_2.d(4292402377L);
    private static final long colorF7FCE7_4 = z0_2.d(4294442215L);
    private static final long colorFFFFFF_15 = z0_2.d(4294967295L);
    private static final long colorF1F6E2_2 = z0_2.d(4294047458L);
    private static final long colorECF0DC_2 = z0_2.d(4293718236L);
    /**
     * 0xE6EAD7 = 15133399; colorE6EAD7_2 repeats this literal.
     */
    private static final long colorE6EAD7 = z0_2.d(4293323479L);
    /**
     * First of nine fields built from 4292928977L = 4278190080 + 14738897 (0xE0E5D1).
     */
    private static final long colorE0E5D1 = z0_2.d(4292928977L);
    /**
     * 0x172700 = 1517312, giving 4279707392; color172700_2 repeats it.
     */
    private static final long color172700 = z0_2.d(4279707392L);
    private static final long colorFFFFFF_16 = z0_2.d(4294967295L);
    private static final long color304A00_3 = z0_2.d(4281354752L);
    private static final long colorFFFFFF_17 = z0_2.d(4294967295L);
    private static final long color172700_2 = z0_2.d(4279707392L);
    private static final long colorFFFFFF_18 = z0_2.d(4294967295L);
    private static final long color304A00_4 = z0_2.d(4281354752L);
    private static final long colorFFFFFF_19 = z0_2.d(4294967295L);
    /**
     * 0x290A = 10506, so the literal is 4278190080 + 10506 = 4278200586.
     */
    private static final long color00290A = z0_2.d(4278200586L);
    private static final long colorFFFFFF_20 = z0_2.d(4294967295L);
    private static final long color004E1B_2 = z0_2.d(4278210075L);
    private static final long colorFFFFFF_21 = z0_2.d(4294967295L);
    /**
     * 0x4E0002 = 5111810; only the red and blue bytes are non-zero.
     */
    private static final long color4E0002 = z0_2.d(4283301890L);
    private static final long colorFFFFFF_22 = z0_2.d(4294967295L);
    private static final long color8C0009_2 = z0_2.d(4287365129L);
    private static final long colorFFFFFF_23 = z0_2.d(4294967295L);
    private static final long colorF7FCE7_5 = z0_2.d(4294442215L);
    private static final long color191D11_3 = z0_2.d(4279835921L);
    private static final long colorF7FCE7_6 = z0_2.d(4294442215L);
    private static final long color000000_3 = z0_2.d(4278190080L);
    private static final long colorDEE6CA_2 = z0_2.d(4292798154L);
    /**
     * 4280231444 - 4278190080 = 2041364 = 0x1F2614.
     */
    private static final long color1F2614 = z0_2.d(4280231444L);
    private static final long color3E4531_2 = z0_2.d(4282271025L);
    private static final long color3E4531_3 = z0_2.d(4282271025L);
    private static final long color000000_4 = z0_2.d(4278190080L);
    private static final long color2D3225_3 = z0_2.d(4281152037L);
    private static final long colorFFFFFF_24 = z0_2.d(4294967295L);
    /**
     * 0xC2FF60 = 12779360, giving 4290969440.
     */
    private static final long colorC2FF60 = z0_2.d(4290969440L);
    private static final long colorD8DCC9_3 = z0_2.d(4292402377L);
    private static final long colorF7FCE7_7 = z0_2.d(4294442215L);
    private static final long colorFFFFFF_25 = z0_2.d(4294967295L);
    private static final long colorF1F6E2_3 = z0_2.d(4294047458L);
    private static final long colorECF0DC_3 = z0_2.d(4293718236L);
    private static final long colorE6EAD7_2 = z0_2.d(4293323479L);
    private static final long colorE0E5D1_2 = z0_2.d(4292928977L);
    /**
     * 4290182460 - 4278190080 = 11992380 = 0xB6FD3C; colorB6FD3C_2 repeats it.
     */
    private static final long colorB6FD3C = z0_2.d(4290182460L);
    /**
     * First of three fields built from 4280432128L (0x223600 = 2242048).
     */
    private static final long color223600 = z0_2.d(4280432128L);
    private static final long color8FD100 = z0_2.d(4287615232L);
    private static final long color223600_2 = z0_2.d(4280432128L);
    /**
     * 4289516399 - 4278190080 = 11326319 = 0xACD36F.
     */
    private static final long colorACD36F = z0_2.d(4289516399L);
    private static final long color223600_3 = z0_2.d(4280432128L);
    private static final long color375300 = z0_2.d(4281815808L);
    private static final long colorCCF58C = z0_2.d(4291622284L);
    /**
     * 0x93FF9D = 9699229; color93FF9D_2 repeats this literal.
     */
    private static final long color93FF9D = z0_2.d(4287889309L);
    /**
     * 0x3911 = 14609, which is 256 more than color003811's 0x3811 = 14353; the two differ only in
     * the middle byte.
     */
    private static final long color003911 = z0_2.d(4278204689L);
    private static final long color18DA5B = z0_2.d(4279818843L);
    private static final long color003811 = z0_2.d(4278204433L);
    /**
     * 4294948011 - 4278190080 = 16757931 = 0xFFB4AB.
     */
    private static final long colorFFB4AB = z0_2.d(4294948011L);
    private static final long color690005 = z0_2.d(4285071365L);
    private static final long color93000A = z0_2.d(4287823882L);
    private static final long colorFFDAD6_2 = z0_2.d(4294957782L);
    /**
     * First of nine fields built from 4279244041L = 4278190080 + 0x101509 (1053961).
     */
    private static final long color101509 = z0_2.d(4279244041L);
    private static final long colorE0E5D1_3 = z0_2.d(4292928977L);
    private static final long color101509_2 = z0_2.d(4279244041L);
    private static final long colorE0E5D1_4 = z0_2.d(4292928977L);
    private static final long color424935_2 = z0_2.d(4282534197L);
    private static final long colorC2CAAF_2 = z0_2.d(4290955951L);
    /**
     * 4287403131 - 4278190080 = 9213051 = 0x8C947B.
     */
    private static final long color8C947B = z0_2.d(4287403131L);
    private static final long color424935_3 = z0_2.d(4282534197L);
    private static final long color000000_5 = z0_2.d(4278190080L);
    private static final long colorE0E5D1_5 = z0_2.d(4292928977L);
    private static final long color2D3225_4 = z0_2.d(4281152037L);
    private static final long color456800 = z0_2.d(4282738688L);
    private static final long color101509_3 = z0_2.d(4279244041L);
    /**
     * One of three fields built from 4281744173L (0x363B2D = 3554093).
     */
    private static final long color363B2D = z0_2.d(4281744173L);
    /**
     * 0x0B1005 = 724997, giving 4278915077; two more fields repeat it.
     */
    private static final long color0B1005 = z0_2.d(4278915077L);
    private static final long color191D11_4 = z0_2.d(4279835921L);
    /**
     * 0x1D2115 = 1909013; three fields share 4280099093L.
     */
    private static final long color1D2115 = z0_2.d(4280099093L);
    /**
     * First of four fields built from 4280757279L (0x272C1F = 2567199).
     */
    private static final long color272C1F = z0_2.d(4280757279L);
    /**
     * 0x323629 = 3290665; three fields share 4281480745L.
     */
    private static final long color323629 = z0_2.d(4281480745L);
    private static final long colorB6FD3C_2 = z0_2.d(4290182460L);
    private static final long color203300 = z0_2.d(4280300288L);
    private static final long color8FD100_2 = z0_2.d(4287615232L);
    /**
     * 0x020400 = 2*65536 + 4*256 = 132096, so the literal is 4278322176.
     */
    private static final long color020400 = z0_2.d(4278322176L);
    /**
     * 4289779826 - 4278190080 = 11589746 = 0xB0D872; colorB0D872_2 repeats it.
     */
    private static final long colorB0D872 = z0_2.d(4289779826L);
    private static final long color0E1A00 = z0_2.d(4279114240L);
    private static final long color789C3F = z0_2.d(4286094399L);
    private static final long color000000_6 = z0_2.d(4278190080L);
    private static final long color93FF9D_2 = z0_2.d(4287889309L);
    private static final long color003610 = z0_2.d(4278203920L);
    private static final long color18DA5B_2 = z0_2.d(4279818843L);
    /**
     * 0x000300 = 3*256 = 768, so 4278190848 differs from the 000000 literal by 768 only.
     */
    private static final long color000300 = z0_2.d(4278190848L);
    /**
     * 0xFFBAB1 = 16759473; colorFFBAB1_2 repeats this literal.
     */
    private static final long colorFFBAB1 = z0_2.d(4294949553L);
    private static final long color370001 = z0_2.d(4281794561L);
    /**
     * 4294923337 - 4278190080 = 16733257 = 0xFF5449.
     */
    private static final long colorFF5449 = z0_2.d(4294923337L);
    private static final long color000000_7 = z0_2.d(4278190080L);
    private static final long color101509_4 = z0_2.d(4279244041L);
    private static final long colorE0E5D1_6 = z0_2.d(4292928977L);
    private static final long color101509_5 = z0_2.d(4279244041L);
    /**
     * 4294573545 is 8 above the F9FDE1 literal 4294573537, since 0xE9 - 0xE1 = 8.
     */
    private static final long colorF9FDE9 = z0_2.d(4294573545L);
    private static final long color424935_4 = z0_2.d(4282534197L);
    /**
     * First of three fields built from 4291219123L = 0xFF000000 + 0xC6CEB3.
     */
    private static final long colorC6CEB3 = z0_2.d(4291219123L);
    private static final long color9EA68D = z0_2.d(4288587405L);
    private static final long color7E866E = z0_2.d(4286482030L);
    private static final long color000000_8 = z0_2.d(4278190080L);
    private static final long colorE0E5D1_7 = z0_2.d(4292928977L);
    private static final long color272C1F_2 = z0_2.d(4280757279L);
    /**
     * 4281618432 - 4278190080 = 3428352 = 0x345000.
     */
    private static final long color345000 = z0_2.d(4281618432L);
    private static final long color101509_6 = z0_2.d(4279244041L);
    private static final long color363B2D_2 = z0_2.d(4281744173L);
    private static final long color0B1005_2 = z0_2.d(4278915077L);
    private static final long color191D11_5 = z0_2.d(4279835921L);
    private static final long color1D2115_2 = z0_2.d(4280099093L);
    private static final long color272C1F_3 = z0_2.d(4280757279L);
    private static final long color323629_2 = z0_2.d(4281480745L);
    /**
     * 0xF5FFDD = 16121821; colorF5FFDD_2 repeats it.
     */
    private static final long colorF5FFDD = z0_2.d(4294311901L);
    private static final long color000000_9 = z0_2.d(4278190080L);
    /**
     * 4288339732 - 4278190080 = 10149652 = 0x9ADF14.
     */
    private static final long color9ADF14 = z0_2.d(4288339732L);
    private static final long color000000_10 = z0_2.d(4278190080L);
    private static final long colorF5FFDD_2 = z0_2.d(4294311901L);
    private static final long color000000_11 = z0_2.d(4278190080L);
    private static final long colorB0D872_2 = z0_2.d(4289779826L);
    private static final long color000000_12 = z0_2.d(4278190080L);
    /**
     * 0xF0FFEB = 15794155, giving 4293984235.
     */
    private static final long colorF0FFEB = z0_2.d(4293984235L);
    private static final long color000000_13 = z0_2.d(4278190080L);
    /**
     * 4281657447 - 4278190080 = 3467367 = 0x34E867.
     */
    private static final long color34E867 = z0_2.d(4281657447L);
    private static final long color000000_14 = z0_2.d(4278190080L);
    /**
     * 0xFFF9F9 = 16775673, giving 4294965753.
     */
    private static final long colorFFF9F9 = z0_2.d(4294965753L);
    private static final long color000000_15 = z0_2.d(4278190080L);
    private static final long colorFFBAB1_2 = z0_2.d(4294949553L);
    private static final long color000000_16 = z0_2.d(4278190080L);
    private static final long color101509_7 = z0_2.d(4279244041L);
    private static final long colorE0E5D1_8 = z0_2.d(4292928977L);
    private static final long color101509_8 = z0_2.d(4279244041L);
    /**
     * Last of the twenty-six fields built from 4294967295L.
     */
    private static final long colorFFFFFF_26 = z0_2.d(4294967295L);
    private static final long color424935_5 = z0_2.d(4282534197L);
    /**
     * 4294377185 - 4278190080 = 16187105 = 0xF6FEE1.
     */
    private static final long colorF6FEE1 = z0_2.d(4294377185L);
    private static final long colorC6CEB3_2 = z0_2.d(4291219123L);
    private static final long colorC6CEB3_3 = z0_2.d(4291219123L);
    private static final long color000000_17 = z0_2.d(4278190080L);
    private static final long colorE0E5D1_9 = z0_2.d(4292928977L);
    private static final long color000000_18 = z0_2.d(4278190080L);
    /**
     * 0x1D2F00 = 1912576, giving 4280102656.
     */
    private static final long color1D2F00 = z0_2.d(4280102656L);
    private static final long color101509_9 = z0_2.d(4279244041L);
    private static final long color363B2D_3 = z0_2.d(4281744173L);
    private static final long color0B1005_3 = z0_2.d(4278915077L);
    private static final long color191D11_6 = z0_2.d(4279835921L);
    private static final long color1D2115_3 = z0_2.d(4280099093L);
    private static final long color272C1F_4 = z0_2.d(4280757279L);
    /**
     * Last field initialiser; the whole list runs in declaration order before any getter returns.
     */
    private static final long color323629_3 = z0_2.d(4281480745L);

    /**
     * The first call to any getter triggers class initialisation, which runs every field
     * initialiser above, each calling z0_2.d once; later calls only read a field. Being static
     * final, these getters cannot be hidden by a subclass.
     */
    public static final long getColor345000() {
        return color345000;
    }

    /**
     * Reads one of the nine fields built from 4292928977L, so the suffix does not change the
     * input.
     */
    public static final long getColorE0E5D1_4() {
        return colorE0E5D1_4;
    }

    /**
     * One of eighteen 000000 fields; all of them pass 4278190080L.
     */
    public static final long getColor000000_4() {
        return color000000_4;
    }

    /**
     * Differs from getColor98D80A: 4288076298 against 4288206858.
     */
    public static final long getColor96DA0A() {
        return color96DA0A;
    }

    /**
     * Built from the same 4294967295L as getColorFFFFFF.
     */
    public static final long getColorFFFFFF_26() {
        return colorFFFFFF_26;
    }

    public static final long getColor000000_2() {
        return color000000_2;
    }

    /**
     * 4290969440 = 4278190080 + 0xC2FF60.
     */
    public static final long getColorC2FF60() {
        return colorC2FF60;
    }

    /**
     * Not interchangeable with getColorF9FDE1: the last byte is 0xE9, not 0xE1.
     */
    public static final long getColorF9FDE9() {
        return colorF9FDE9;
    }

    /**
     * 0x375300 = 3625728, giving 4281815808.
     */
    public static final long getColor375300() {
        return color375300;
    }

    /**
     * Same literal as getColor96DA0A.
     */
    public static final long getColor96DA0A_2() {
        return color96DA0A_2;
    }

    public static final long getColor212517() {
        return color212517;
    }

    /**
     * Same literal as getColorB0D872.
     */
    public static final long getColorB0D872_2() {
        return colorB0D872_2;
    }

    public static final long getColorE0E5D1_5() {
        return colorE0E5D1_5;
    }

    public static final long getColor000000_3() {
        return color000000_3;
    }

    /**
     * 4286094399 - 4278190080 = 7904319 = 0x789C3F.
     */
    public static final long getColor789C3F() {
        return color789C3F;
    }

    public static final long getColorE0E5D1_9() {
        return colorE0E5D1_9;
    }

    /**
     * Same literal as getColor191D11, and one below getColor191D12.
     */
    public static final long getColor191D11_2() {
        return color191D11_2;
    }

    /**
     * 0xE7FFC1 = 15204289 above 0xFF000000.
     */
    public static final long getColorE7FFC1() {
        return colorE7FFC1;
    }

    public static final long getColorE0E5D1_7() {
        return colorE0E5D1_7;
    }

    public static final long getColorC2CAAF_2() {
        return colorC2CAAF_2;
    }

    /**
     * The fourth of four fields sharing 4281354752L with getColor304A00.
     */
    public static final long getColor304A00_4() {
        return color304A00_4;
    }

    public static final long getColor2D3225() {
        return color2D3225;
    }

    /**
     * 0xF6FEE1 = 16187105, giving 4294377185.
     */
    public static final long getColorF6FEE1() {
        return colorF6FEE1;
    }

    /**
     * 4284317477 - 4278190080 = 6127397 = 0x5D7F25.
     */
    public static final long getColor5D7F25() {
        return color5D7F25;
    }

    public static final long getColor2D3225_3() {
        return color2D3225_3;
    }

    /**
     * One of three fields built from 4291219123L.
     */
    public static final long getColorC6CEB3() {
        return colorC6CEB3;
    }

    /**
     * 0xACD36F = 11326319, giving 4289516399.
     */
    public static final long getColorACD36F() {
        return colorACD36F;
    }

    public static final long getColor2D3225_2() {
        return color2D3225_2;
    }

    /**
     * One of five fields built from 4282534197L.
     */
    public static final long getColor424935() {
        return color424935;
    }

    public static final long getColorF5FFDD_2() {
        return colorF5FFDD_2;
    }

    public static final long getColorE0E5D1_3() {
        return colorE0E5D1_3;
    }

    /**
     * 0x1F2614 = 2041364 above 4278190080.
     */
    public static final long getColor1F2614() {
        return color1F2614;
    }

    public static final long getColorB0D872() {
        return colorB0D872;
    }

    public static final long getColorE0E5D1_8() {
        return colorE0E5D1_8;
    }

    /**
     * One of three fields built from 4282271025L.
     */
    public static final long getColor3E4531() {
        return color3E4531;
    }

    public static final long getColor47680D() {
        return color47680D;
    }

    public static final long getColorE0E5D1_6() {
        return colorE0E5D1_6;
    }

    /**
     * 256 below getColor003911, since only the middle byte differs (0x38 against 0x39).
     */
    public static final long getColor003811() {
        return color003811;
    }

    public static final long getColor172700_2() {
        return color172700_2;
    }

    /**
     * One above the 191D11 getters: 4279835922 against 4279835921.
     */
    public static final long getColor191D12() {
        return color191D12;
    }

    public static final long getColor000000_14() {
        return color000000_14;
    }

    public static final long getColor304A00_2() {
        return color304A00_2;
    }

    public static final long getColor191D11_3() {
        return color191D11_3;
    }

    /**
     * 4278190848 = 4278190080 + 768; 768 is 3 * 256 and sets only the middle byte.
     */
    public static final long getColor000300() {
        return color000300;
    }

    public static final long getColorF7FCE7() {
        return colorF7FCE7;
    }

    public static final long getColor191D11() {
        return color191D11;
    }

    public static final long getColor004516() {
        return color004516;
    }

    /**
     * 0xF8FDDB = 16317915 above 0xFF000000.
     */
    public static final long getColorF8FDDB() {
        return colorF8FDDB;
    }

    public static final long getColorFFDAD6_2() {
        return colorFFDAD6_2;
    }

    public static final long getColorFFFFFF_21() {
        return colorFFFFFF_21;
    }

    public static final long getColorF9FDE1_2() {
        return colorF9FDE1_2;
    }

    public static final long getColor000000_16() {
        return color000000_16;
    }

    public static final long getColorFFFFFF_12() {
        return colorFFFFFF_12;
    }

    public static final long getColorECF0DC() {
        return colorECF0DC;
    }

    public static final long getColor000000_7() {
        return color000000_7;
    }

    /**
     * 0x003911 = 14609, giving 4278204689.
     */
    public static final long getColor003911() {
        return color003911;
    }

    public static final long getColorF1F6E2() {
        return colorF1F6E2;
    }

    /**
     * 0x410002 = 4259842, giving 4282449922.
     */
    public static final long getColor410002() {
        return color410002;
    }

    public static final long getColor000000_13() {
        return color000000_13;
    }

    public static final long getColorFFFFFF_6() {
        return colorFFFFFF_6;
    }

    public static final long getColorFFFFFF_23() {
        return colorFFFFFF_23;
    }

    /**
     * 0x3610 = 13840, giving 4278203920.
     */
    public static final long getColor003610() {
        return color003610;
    }

    public static final long getColor101509_2() {
        return color101509_2;
    }

    public static final long getColorFFFFFF_14() {
        return colorFFFFFF_14;
    }

    public static final long getColorFFFFFF_3() {
        return colorFFFFFF_3;
    }

    public static final long getColor101509_8() {
        return color101509_8;
    }

    /**
     * 0x690005 = 6881285, giving 4285071365.
     */
    public static final long getColor690005() {
        return color690005;
    }

    public static final long getColorFFFFFF_20() {
        return colorFFFFFF_20;
    }

    public static final long getColor101509_5() {
        return color101509_5;
    }

    public static final long getColor000000_15() {
        return color000000_15;
    }

    public static final long getColorFFFFFF_11() {
        return colorFFFFFF_11;
    }

    public static final long getColorD8DCC9() {
        return colorD8DCC9;
    }

    /**
     * 0x370001 = 3604481, giving 4281794561.
     */
    public static final long getColor370001() {
        return color370001;
    }

    /**
     * 4287403131 - 4278190080 = 9213051 = 0x8C947B.
     */
    public static final long getColor8C947B() {
        return color8C947B;
    }

    public static final long getColorF9FDE1() {
        return colorF9FDE1;
    }

    public static final long getColorFFFFFF_4() {
        return colorFFFFFF_4;
    }

    public static final long getColorC6CEB3_2() {
        return colorC6CEB3_2;
    }

    public static final long getColorF7FCE7_6() {
        return colorF7FCE7_6;
    }

    public static final long getColor101509() {
        return color101509;
    }

    public static final long getColorFFFFFF_22() {
        return colorFFFFFF_22;
    }

    /**
     * 0x9EA68D = 10397325, giving 4288587405.
     */
    public static final long getColor9EA68D() {
        return color9EA68D;
    }

    public static final long getColorF7FCE7_3() {
        return colorF7FCE7_3;
    }

    public static final long getColor101509_7() {
        return color101509_7;
    }

    public static final long getColorFFFFFF_13() {
        return colorFFFFFF_13;
    }

    /**
     * 0x727A63 = 7502435, giving 4285692515.
     */
    public static final long getColor727A63() {
        return color727A63;
    }

    public static final long getColor424935_2() {
        return color424935_2;
    }

    public static final long getColor101509_4() {
        return color101509_4;
    }

    public static final long getColor223600_2() {
        return color223600_2;
    }

    public static final long getColor3E4531_2() {
        return color3E4531_2;
    }

    public static final long getColor424935_5() {
        return color424935_5;
    }

    public static final long getColorFFFFFF_5() {
        return colorFFFFFF_5;
    }

    public static final long getColor000000_10() {
        return color000000_10;
    }

    /**
     * 4284113484 - 4278190080 = 5923404 = 0x5A624C.
     */
    public static final long getColor5A624C() {
        return color5A624C;
    }

    public static final long getColor424935_4() {
        return color424935_4;
    }

    public static final long getColorF7FCE7_5() {
        return colorF7FCE7_5;
    }

    /**
     * 0x020400 = 132096, giving 4278322176.
     */
    public static final long getColor020400() {
        return color020400;
    }

    public static final long getColor424935_3() {
        return color424935_3;
    }

    /**
     * 0xFAFFED = 16449517, giving 4294639597.
     */
    public static final long getColorFAFFED() {
        return colorFAFFED;
    }

    public static final long getColorF7FCE7_2() {
        return colorF7FCE7_2;
    }

    /**
     * 0x2A4100 = 2769152, giving 4280959232.
     */
    public static final long getColor2A4100() {
        return color2A4100;
    }

    public static final long getColorC6CEB3_3() {
        return colorC6CEB3_3;
    }

    public static final long getColorDEE6CA_2() {
        return colorDEE6CA_2;
    }

    /**
     * 0x93000A = 9633802; only the red and blue bytes are non-zero.
     */
    public static final long getColor93000A() {
        return color93000A;
    }

    public static final long getColorFFFFFF_17() {
        return colorFFFFFF_17;
    }

    /**
     * 4286482030 - 4278190080 = 8291950 = 0x7E866E.
     */
    public static final long getColor7E866E() {
        return color7E866E;
    }

    public static final long getColorDEE6CA() {
        return colorDEE6CA;
    }

    public static final long getColorFFBAB1_2() {
        return colorFFBAB1_2;
    }

    public static final long getColorFFFFFF_8() {
        return colorFFFFFF_8;
    }

    public static final long getColorC2CAAF() {
        return colorC2CAAF;
    }

    public static final long getColor18DA5B() {
        return color18DA5B;
    }

    /**
     * 0xFF5449 = 16733257, giving 4294923337.
     */
    public static final long getColorFF5449() {
        return colorFF5449;
    }

    public static final long getColor223600() {
        return color223600;
    }

    public static final long getColor3E4531_3() {
        return color3E4531_3;
    }

    /**
     * 0x34E867 = 3467367, giving 4281657447.
     */
    public static final long getColor34E867() {
        return color34E867;
    }

    public static final long getColorFFDAD6() {
        return colorFFDAD6;
    }

    public static final long getColor000000_9() {
        return color000000_9;
    }

    /**
     * 4285955686 - 4278190080 = 7765606 = 0x767E66.
     */
    public static final long getColor767E66() {
        return color767E66;
    }

    public static final long getColor18DA5B_2() {
        return color18DA5B_2;
    }

    public static final long getColor8C0009_2() {
        return color8C0009_2;
    }

    /**
     * 0x203300 = 2110208, giving 4280300288.
     */
    public static final long getColor203300() {
        return color203300;
    }

    public static final long getColor8FD100() {
        return color8FD100;
    }

    /**
     * 0x37EA69 = 3664489, giving 4281854569.
     */
    public static final long getColor37EA69() {
        return color37EA69;
    }

    /**
     * 0xDA342E = 14300206, giving 4292490286.
     */
    public static final long getColorDA342E() {
        return colorDA342E;
    }

    public static final long getColorFFFFFF() {
        return colorFFFFFF;
    }

    /**
     * 0x9ADF14 = 10149652, giving 4288339732.
     */
    public static final long getColor9ADF14() {
        return color9ADF14;
    }

    public static final long getColor004E1B_2() {
        return color004E1B_2;
    }

    /**
     * 0xFFB4AB = 16757931, giving 4294948011.
     */
    public static final long getColorFFB4AB() {
        return colorFFB4AB;
    }

    public static final long getColorFFFFFF_16() {
        return colorFFFFFF_16;
    }

    public static final long getColor8FD100_2() {
        return color8FD100_2;
    }

    public static final long getColor008734() {
        return color008734;
    }

    /**
     * 0xFFF9F9 = 16775673, giving 4294965753.
     */
    public static final long getColorFFF9F9() {
        return colorFFF9F9;
    }

    public static final long getColorFFFFFF_7() {
        return colorFFFFFF_7;
    }

    public static final long getColor98D80A_2() {
        return color98D80A_2;
    }

    /**
     * Same literal as getColor93FF9D_2, 4287889309L.
     */
    public static final long getColor93FF9D() {
        return color93FF9D;
    }

    public static final long getColorFFBAB1() {
        return colorFFBAB1;
    }

    /**
     * 4291622284 - 4278190080 = 13432204 = 0xCCF58C.
     */
    public static final long getColorCCF58C() {
        return colorCCF58C;
    }

    public static final long getColor304A00_3() {
        return color304A00_3;
    }

    /**
     * 0xF0FFEB = 15794155, giving 4293984235.
     */
    public static final long getColorF0FFEB() {
        return colorF0FFEB;
    }

    /**
     * 0xBA1A1A = 12196378, giving 4290386458.
     */
    public static final long getColorBA1A1A() {
        return colorBA1A1A;
    }

    public static final long getColor000000_12() {
        return color000000_12;
    }

    public static final long getColor568100() {
        return color568100;
    }

    public static final long getColor93FF9D_2() {
        return color93FF9D_2;
    }

    /**
     * 0x4E0002 = 5111810, giving 4283301890.
     */
    public static final long getColor4E0002() {
        return color4E0002;
    }

    public static final long getColor000000_6() {
        return color000000_6;
    }

    /**
     * Same literal as getColorB6FD3C_2, 4290182460L.
     */
    public static final long getColorB6FD3C() {
        return colorB6FD3C;
    }

    public static final long getColor006E29() {
        return color006E29;
    }

    public static final long getColor8C0009() {
        return color8C0009;
    }

    public static final long getColor355100() {
        return color355100;
    }

    public static final long getColorF5FFDD() {
        return colorF5FFDD;
    }

    /**
     * 0x290A = 10506, giving 4278200586.
     */
    public static final long getColor00290A() {
        return color00290A;
    }

    public static final long getColor2D3225_4() {
        return color2D3225_4;
    }

    public static final long getColorFFFFFF_19() {
        return colorFFFFFF_19;
    }

    public static final long getColorB6FD3C_2() {
        return colorB6FD3C_2;
    }

    /**
     * Same literal as getColor004E1B_2, 4278210075L.
     */
    public static final long getColor004E1B() {
        return color004E1B;
    }

    public static final long getColor000000_18() {
        return color000000_18;
    }

    public static final long getColorFFFFFF_10() {
        return colorFFFFFF_10;
    }

    /**
     * 0x98D80A = 10016778, giving 4288206858.
     */
    public static final long getColor98D80A() {
        return color98D80A;
    }

    public static final long getColor272C1F_2() {
        return color272C1F_2;
    }

    public static final long getColor223600_3() {
        return color223600_3;
    }

    /**
     * Same literal as getColor172700_2, 4279707392L.
     */
    public static final long getColor172700() {
        return color172700;
    }

    public static final long getColorEFF3DF() {
        return colorEFF3DF;
    }

    public static final long getColor000000_11() {
        return color000000_11;
    }

    public static final long getColor304A00() {
        return color304A00;
    }

    public static final long getColorFFFFFF_24() {
        return colorFFFFFF_24;
    }

    /**
     * 0x0E1A00 = 924160, giving 4279114240.
     */
    public static final long getColor0E1A00() {
        return color0E1A00;
    }

    public static final long getColor000000_5() {
        return color000000_5;
    }

    public static final long getColorEFF3DF_2() {
        return colorEFF3DF_2;
    }

    public static final long getColorFFFFFF_2() {
        return colorFFFFFF_2;
    }

    public static final long getColor000000_17() {
        return color000000_17;
    }

    /**
     * 4282738688 - 4278190080 = 4548608 = 0x456800.
     */
    public static final long getColor456800() {
        return color456800;
    }

    public static final long getColorFFFFFF_18() {
        return colorFFFFFF_18;
    }

    public static final long getColor000000_8() {
        return color000000_8;
    }

    /**
     * 0x1D2F00 = 1912576, giving 4280102656.
     */
    public static final long getColor1D2F00() {
        return color1D2F00;
    }

    public static final long getColorFFFFFF_9() {
        return colorFFFFFF_9;
    }

    /**
     * Its literal 4278190080 is the base of every check above: subtracting it from any other
     * literal here gives the hex in that field's name.
     */
    public static final long getColor000000() {
        return color000000;
    }
}
