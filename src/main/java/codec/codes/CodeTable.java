/*
 * Supplies a fixed integer table by implementing both code interfaces, where each getCodeN method
 * returns its own index N, from 0 through 52. PrimaryCodes declares indices 0 to 35 and 47 to 52,
 * and SecondaryCodes declares 36 to 46, so the class has to define all 53 getters to compile. The
 * class has no fields, so every call returns the same constant whichever instance is used. The
 * default getters inherited from the two interfaces are not overridden here and keep returning 0.
 */
package codec.codes;

public final class CodeTable implements PrimaryCodes, SecondaryCodes {

    /**
     * Index 0 returns 0, the same value the inherited default getters give, so a caller cannot
     * tell them apart by value alone.
     */
    @Override
    public int getCode0() { return 0; }

    @Override
    public int getCode1() {
        return 1;
    }

    @Override
    public int getCode2() {
        return 2;
    }

    @Override
    public int getCode3() {
        return 3;
    }

    @Override
    public int getCode4() {
        return 4;
    }

    @Override
    public int getCode5() {
        return 5;
    }

    @Override
    public int getCode6() {
        return 6;
    }

    @Override
    public int getCode7() {
        return 7;
    }

    @Override
    public int getCode8() {
        return 8;
    }

    @Override
    public int getCode9() {
        return 9;
    }

    @Override
    public int getCode10() {
        return 10;
    }

    @Override
    public int getCode11() {
        return 11;
    }

    @Override
    public int getCode12() {
        return 12;
    }

    @Override
    public int getCode13() {
        return 13;
    }

    @Override
    public int getCode14() {
        return 14;
    }

    @Override
    public int getCode15() {
        return 15;
    }

    @Override
    public int getCode16() {
        return 16;
    }

    @Override
    public int getCode17() {
        return 17;
    }

    @Override
    public int getCode18() {
        return 18;
    }

    @Override
    public int getCode19() {
        return 19;
    }

    @Override
    public int getCode20() {
        return 20;
    }

    @Override
    public int getCode21() {
        return 21;
    }

    @Override
    public int getCode22() {
        return 22;
    }

    @Override
    public int getCode23() {
        return 23;
    }

    @Override
    public int getCode24() {
        return 24;
    }

    @Override
    public int getCode25() {
        return 25;
    }

    @Override
    public int getCode26() {
        return 26;
    }

    @Override
    public int getCode27() {
        return 27;
    }

    @Override
    public int getCode28() {
        return 28;
    }

    @Override
    public int getCode29() {
        return 29;
    }

    @Override
    public int getCode30() {
        return 30;
    }

    @Override
    public int getCode31() {
        return 31;
    }

    @Override
    public int getCode32() {
        return 32;
    }

    @Override
    public int getCode33() {
        return 33;
    }

    @Override
    public int getCode34() {
        return 34;
    }

    @Override
    public int getCode35() {
        return 35;
    }

    /**
     * From here through getCode46, the getters implement SecondaryCodes rather than PrimaryCodes.
     */
    @Override
    public int getCode36() {
        return 36;
    }

    @Override
    public int getCode37() {
        return 37;
    }

    @Override
    public int getCode38() {
        return 38;
    }

    @Override
    public int getCode39() {
        return 39;
    }

    @Override
    public int getCode40() {
        return 40;
    }

    @Override
    public int getCode41() {
        return 41;
    }

    @Override
    public int getCode42() {
        return 42;
    }

    @Override
    public int getCode43() {
        return 43;
    }

    @Override
    public int getCode44() {
        return 44;
    }

    @Override
    public int getCode45() {
        return 45;
    }

    @Override
    public int getCode46() {
        return 46;
    }

    /**
     * From getCode47 onward, the getters again implement PrimaryCodes, which declares this upper
     * block after its two default methods.
     */
    @Override
    public int getCode47() {
        return 47;
    }

    @Override
    public int getCode48() {
        return 48;
    }

    @Override
    public int getCode49() {
        return 49;
    }

    @Override
    public int getCode50() {
        return 50;
    }

    @Override
    public int getCode51() {
        return 51;
    }

    @Override
    public int getCode52() {
        return 52;
    }
}
