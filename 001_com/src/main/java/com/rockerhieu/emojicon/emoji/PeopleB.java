/*
 * 28 Emojicon entries, all built from code points above 0xFFFF, created once when the class is
 * initialised.
 */
package com.rockerhieu.emojicon.emoji;

public class PeopleB {

    /**
     * Every value here needs two UTF-16 chars and so cannot be passed to fromChar; each goes
     * through fromCodePoint. As with any Java array, final fixes only the reference, so any code
     * that can see DATA can still overwrite its elements.
     */
    public static final Emojicon[] DATA = new Emojicon[]{
            Emojicon.fromCodePoint(0x1F613),
            Emojicon.fromCodePoint(0x1F629),
            Emojicon.fromCodePoint(0x1F62B),
            Emojicon.fromCodePoint(0x1F628),
            Emojicon.fromCodePoint(0x1F631),
            Emojicon.fromCodePoint(0x1F620),
            Emojicon.fromCodePoint(0x1F621),
            Emojicon.fromCodePoint(0x1F624),
            Emojicon.fromCodePoint(0x1F616),
            Emojicon.fromCodePoint(0x1F606),
            Emojicon.fromCodePoint(0x1F60B),
            Emojicon.fromCodePoint(0x1F637),
            Emojicon.fromCodePoint(0x1F60E),
            Emojicon.fromCodePoint(0x1F634),
            Emojicon.fromCodePoint(0x1F635),
            Emojicon.fromCodePoint(0x1F632),
            Emojicon.fromCodePoint(0x1F61F),
            Emojicon.fromCodePoint(0x1F626),
            Emojicon.fromCodePoint(0x1F627),
            Emojicon.fromCodePoint(0x1F608),
            Emojicon.fromCodePoint(0x1F47F),
            Emojicon.fromCodePoint(0x1F62E),
            Emojicon.fromCodePoint(0x1F62C),
            Emojicon.fromCodePoint(0x1F610),
            Emojicon.fromCodePoint(0x1F615),
            Emojicon.fromCodePoint(0x1F62F),
            Emojicon.fromCodePoint(0x1F636),
            Emojicon.fromCodePoint(0x1F607)};
}
