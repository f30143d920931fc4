/*
 * Holds 199 public int fields, code1 through code199, where each field's value equals the number
 * in its name; there are no methods and no other state. The fields are instance fields that are
 * neither static nor final. A caller therefore needs a CodeTable instance to read them, and any
 * holder of that instance can reassign a value for that one object only. Declaration order does
 * not follow the numbers, but every value from 1 to 199 appears exactly once.
 */
package app.data;

/**
 * Class that contains constant values ​​that identify codes.
 */

public class CodeTable {
    /**
     * Field initializers run for each new instance, so every CodeTable starts with these literal
     * values even if another instance had one of its fields reassigned.
     */
    public  int code1=1;
    public  int code2=2;
    public  int code3=3;
    public  int code4=4;
    public  int code5=5;
    public  int code6=6;
    public  int code7=7;
    public  int code8=8;
    public  int code9=9;
    public  int code10=10;
    public  int code11=11;
    public  int code12=12;
    public  int code13=13;
    public  int code14=14;
    public  int code15=15;
    public  int code16=16;
    public  int code17=17;
    public  int code18=18;
    public  int code19=19;
    public  int code20=20;

    /**
     * Numbers 21 to 33 are not declared here but further down, after code79, so finding a code by
     * scanning position rather than name misses them.
     */
    public  int code34=34;
    public  int code35=35;
    public  int code36=36;

    public  int code40=40;
    public  int code41=41;
    /**
     * code49 sits with the 40s group; 42 to 48 are declared later, after code39.
     */
    public  int code49=49;

    public  int code50=50;
    public  int code51=51;
    public  int code52=52;
    public  int code53=53;
    public  int code54=54;
    public  int code55=55;
    public  int code56=56;
    public  int code57=57;
    /**
     * code68, code69 and then 74 to 79 follow 57 directly; 58 to 67 and 70 to 73 appear near the
     * end of the class.
     */
    public  int code68=68;
    public  int code69=69;
    public  int code74=74;
    public  int code75=75;
    public  int code76=76;
    public  int code77=77;
    public  int code78=78;
    public  int code79=79;

    /**
     * This block holds 33, then 21 to 32, 37 to 39, 42 to 48, 82 and 83, filling gaps left by the
     * groups above.
     */
    public  int code33=33;
    public  int code21=21;
    public  int code22=22;
    public  int code23=23;
    public  int code24=24;
    public  int code25=25;
    public  int code26=26;
    public  int code27=27;
    public  int code28=28;
    public  int code29=29;
    public  int code30=30;
    public  int code31=31;
    public  int code32=32;
    public  int code37=37;
    public  int code38=38;
    public  int code39=39;
    public  int code42=42;
    public  int code43=43;
    public  int code44=44;
    public  int code45=45;
    public  int code46=46;
    public  int code47=47;
    public  int code48=48;
    public  int code82=82;
    public  int code83=83;

    /**
     * From 89 on, values run in unbroken order up to code183, across the blank-line groupings.
     */
    public  int code89=89;
    public  int code90=90;
    public  int code91=91;
    public  int code92=92;
    public  int code93=93;
    public  int code94=94;
    public  int code95=95;
    public  int code96=96;
    public  int code97=97;
    public  int code98=98;
    public  int code99=99;
    public  int code100=100;
    public  int code101=101;
    public  int code102=102;
    public  int code103=103;
    public  int code104=104;
    public  int code105=105;
    public  int code106=106;
    public  int code107=107;
    public  int code108=108;
    public  int code109=109;

    public  int code110=110;
    public  int code111=111;
    public  int code112=112;
    public  int code113=113;
    public  int code114=114;
    public  int code115=115;
    public  int code116=116;
    public  int code117=117;
    public  int code118=118;
    public  int code119=119;

    public  int code120=120;
    public  int code121=121;
    public  int code122=122;
    public  int code123=123;
    public  int code124=124;
    public  int code125=125;
    public  int code126=126;
    public  int code127=127;
    public  int code128=128;
    public  int code129=129;

    public  int code130=130;
    public  int code131=131;
    public  int code132=132;
    public  int code133=133;
    public  int code134=134;
    public  int code135=135;
    public  int code136=136;
    public  int code137=137;
    public  int code138=138;
    public  int code139=139;

    public  int code140=140;
    public  int code141=141;
    public  int code142=142;
    public  int code143=143;
    public  int code144=144;
    public  int code145=145;
    public  int code146=146;
    public  int code147=147;
    public  int code148=148;
    public  int code149=149;

    public  int code150=150;
    public  int code151=151;

    public  int code152=152;
    public  int code153=153;
    public  int code154=154;
    public  int code155=155;
    public  int code156=156;

    public  int code157=157;
    public  int code158=158;
    public  int code159=159;
    public  int code160=160;
    public  int code161=161;
    public  int code162=162;
    public  int code163=163;
    public  int code164=164;
    public  int code165=165;
    public  int code166=166;

    public  int code167=167;
    public  int code168=168;
    public  int code169=169;
    public  int code170=170;
    public  int code171=171;
    public  int code172=172;
    public  int code173=173;
    public  int code174=174;
    public  int code175=175;
    public  int code176=176;

    public  int code177=177;
    public  int code178=178;
    public  int code179=179;
    public  int code180=180;
    public  int code181=181;
    public  int code182=182;
    public  int code183=183;

    /**
     * Values 58 to 67, 70 to 73, 80, 81 and 84 to 88 close the remaining gaps between 57 and 89.
     */
    public  int code58=58;
    public  int code59=59;
    public  int code60=60;
    public  int code61=61;
    public  int code62=62;
    public  int code63=63;
    public  int code64=64;
    public  int code65=65;
    public  int code66=66;
    public  int code67=67;
    public  int code70=70;
    public  int code71=71;
    public  int code72=72;
    public  int code73=73;

    public  int code80=80;
    public  int code81=81;

    public  int code84=84;
    public  int code85=85;
    public  int code86=86;
    public  int code87=87;
    public  int code88=88;

    public  int code184=184;
    public  int code185=185;
    public  int code186=186;
    public  int code187=187;
    public  int code188=188;
    public  int code189=189;
    public  int code190=190;
    public  int code191=191;
    public  int code192=192;
    public  int code193=193;
    public  int code194=194;
    public  int code195=195;
    public  int code196=196;

    /**
     * code199 is declared before code197 and code198; each still carries its own number, so
     * declaration order has no effect on the values.
     */
    public  int code199=199;

    public  int code197=197;
    public  int code198=198;
}
