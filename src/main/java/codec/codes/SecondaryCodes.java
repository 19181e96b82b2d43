/*
 * Declares the middle block of the integer table, indices 36 to 46, plus a default getter that
 * returns 0 unless it is overridden.
 */
package codec.codes;

public interface SecondaryCodes {

    default int getDefaultCodeB(){
        return 0;
    }

    int getCode36();
    int getCode37();

    int getCode38();



    int getCode39();

    int getCode40();

    int getCode41();

    int getCode42();

    int getCode43();

    int getCode44();

    int getCode45();

    int getCode46();


}
