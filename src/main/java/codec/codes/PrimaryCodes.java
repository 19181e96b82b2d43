/*
 * Declares most of the getters of the shared integer table, indices 0 to 35 and 47 to 52, so an
 * implementation needs SecondaryCodes as well to cover indices 36 to 46.
 */
package codec.codes;

public interface PrimaryCodes {

    int getCode0();
    int getCode1();
    int getCode2();
    int getCode3();
    int getCode4();
    int getCode5();
    int getCode6();
    int getCode7();
    int getCode8();
    int getCode9();
    int getCode10();
    int getCode11();
    int getCode12();
    int getCode13();
    int getCode14();
    int getCode15();
    int getCode16();
    int getCode17();
    int getCode18();
    int getCode19();
    int getCode20();
    int getCode21();
    int getCode22();
    int getCode23();
    int getCode24();
    int getCode25();
    int getCode26();
    int getCode27();
    int getCode28();
    int getCode29();
    int getCode30();
    int getCode31();
    int getCode32();
    int getCode33();
    int getCode34();
    int getCode35();

    /**
     * Both defaults return 0 unless an implementer overrides them; CodeTable does not, so through
     * it they give the same value as getCode0.
     */
    default int getDefaultCode(){
        return 0;
    }

    default int getDefaultAltCode(){
        return 0;
    }

    int getCode47();
    int getCode48();
    int getCode49();
    int getCode50();
    int getCode51();
    int getCode52();
}
