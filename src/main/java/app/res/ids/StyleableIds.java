/*
 * Defines named attribute sets and positions inside them: each int[] attrsNN lists attribute
 * identifiers in ascending numeric order, and each attrsNN_indexK constant equals K, the position
 * of one entry in the array named by its prefix, so attrsNN[attrsNN_indexK] reads that entry. The
 * arrays and constants share no state, call nothing and need no call order. The index constants
 * are compile-time constants, so Java copies their values into every class that reads them, and
 * changing one needs those classes to be recompiled. Inserting or removing an identifier in an
 * array shifts every later position, so each later index constant of that set must change with it.
 */
package app.res.ids;

/**
 * Styleable attribute sets; each attrsNN_indexK holds the position K of an attribute in attrsNN.
 */
public final class StyleableIds {

    /**
     * Both entries of attrs01 have a constant; attrs01[attrs01_index1] is 2130903678.
     */
    public static final int attrs01_index0 = 0;
    public static final int attrs01_index1 = 1;
    /**
     * One constant for each of the seven entries of attrs02, positions 0 to 6; for example
     * attrs02[attrs02_index3] is 2130903526.
     */
    public static final int attrs02_index0 = 0;
    public static final int attrs02_index1 = 1;
    public static final int attrs02_index2 = 2;
    public static final int attrs02_index3 = 3;
    public static final int attrs02_index4 = 4;
    public static final int attrs02_index5 = 5;
    public static final int attrs02_index6 = 6;
    /**
     * Constants cover positions 0 to 11 of the thirteen entries of attrs03; attrs03_index11
     * selects 2130903896, the same identifier that attrs05_index37 selects in attrs05, so one
     * identifier can sit at a different position in each set.
     */
    public static final int attrs03_index0 = 0;
    public static final int attrs03_index1 = 1;
    public static final int attrs03_index2 = 2;
    public static final int attrs03_index3 = 3;
    public static final int attrs03_index4 = 4;
    public static final int attrs03_index5 = 5;
    public static final int attrs03_index6 = 6;
    public static final int attrs03_index7 = 7;
    public static final int attrs03_index8 = 8;
    public static final int attrs03_index9 = 9;
    public static final int attrs03_index10 = 10;
    public static final int attrs03_index11 = 11;
    /**
     * The only constant for attrs04, which has thirteen entries; attrs04[attrs04_index3] is
     * 2130903190.
     */
    public static final int attrs04_index3 = 3;
    /**
     * Constants for attrs05 are declared for positions 0 to 37 and 39 to 41 of its forty-two
     * entries; attrs05_index41 selects the last entry, 2130904046.
     */
    public static final int attrs05_index0 = 0;
    public static final int attrs05_index1 = 1;
    public static final int attrs05_index2 = 2;
    public static final int attrs05_index3 = 3;
    public static final int attrs05_index4 = 4;
    public static final int attrs05_index5 = 5;
    public static final int attrs05_index6 = 6;
    public static final int attrs05_index7 = 7;
    public static final int attrs05_index8 = 8;
    public static final int attrs05_index9 = 9;
    public static final int attrs05_index10 = 10;
    public static final int attrs05_index11 = 11;
    public static final int attrs05_index12 = 12;
    public static final int attrs05_index13 = 13;
    public static final int attrs05_index14 = 14;
    public static final int attrs05_index15 = 15;
    public static final int attrs05_index16 = 16;
    public static final int attrs05_index17 = 17;
    public static final int attrs05_index18 = 18;
    public static final int attrs05_index19 = 19;
    public static final int attrs05_index20 = 20;
    public static final int attrs05_index21 = 21;
    public static final int attrs05_index22 = 22;
    public static final int attrs05_index23 = 23;
    public static final int attrs05_index24 = 24;
    public static final int attrs05_index25 = 25;
    public static final int attrs05_index26 = 26;
    public static final int attrs05_index27 = 27;
    public static final int attrs05_index28 = 28;
    public static final int attrs05_index29 = 29;
    public static final int attrs05_index30 = 30;
    public static final int attrs05_index31 = 31;
    public static final int attrs05_index32 = 32;
    public static final int attrs05_index33 = 33;
    public static final int attrs05_index34 = 34;
    public static final int attrs05_index35 = 35;
    public static final int attrs05_index36 = 36;
    public static final int attrs05_index37 = 37;
    public static final int attrs05_index39 = 39;
    public static final int attrs05_index40 = 40;
    public static final int attrs05_index41 = 41;
    /**
     * One constant for each of the seven entries of attrs06, positions 0 to 6.
     */
    public static final int attrs06_index0 = 0;
    public static final int attrs06_index1 = 1;
    public static final int attrs06_index2 = 2;
    public static final int attrs06_index3 = 3;
    public static final int attrs06_index4 = 4;
    public static final int attrs06_index5 = 5;
    public static final int attrs06_index6 = 6;
    /**
     * Both entries of attrs07 have a constant.
     */
    public static final int attrs07_index0 = 0;
    public static final int attrs07_index1 = 1;
    /**
     * All three entries of attrs08 have a constant; attrs08[attrs08_index1] is 2130903731.
     */
    public static final int attrs08_index0 = 0;
    public static final int attrs08_index1 = 1;
    public static final int attrs08_index2 = 2;
    /**
     * Both entries of attrs09 have a constant.
     */
    public static final int attrs09_index0 = 0;
    public static final int attrs09_index1 = 1;
    /**
     * Constants for attrs10 cover positions 0 to 12, 15 and 16 of its seventeen entries;
     * attrs10_index16 selects the last entry, 2130904126.
     */
    public static final int attrs10_index0 = 0;
    public static final int attrs10_index1 = 1;
    public static final int attrs10_index2 = 2;
    public static final int attrs10_index3 = 3;
    public static final int attrs10_index4 = 4;
    public static final int attrs10_index5 = 5;
    public static final int attrs10_index6 = 6;
    public static final int attrs10_index7 = 7;
    public static final int attrs10_index8 = 8;
    public static final int attrs10_index9 = 9;
    public static final int attrs10_index10 = 10;
    public static final int attrs10_index11 = 11;
    public static final int attrs10_index12 = 12;
    public static final int attrs10_index15 = 15;
    public static final int attrs10_index16 = 16;
    /**
     * attrs11 holds one entry, so position 0 is its only valid index.
     */
    public static final int attrs11_index0 = 0;
    /**
     * Both entries of attrs12 have a constant.
     */
    public static final int attrs12_index0 = 0;
    public static final int attrs12_index1 = 1;
    /**
     * All three entries of attrs13 have a constant.
     */
    public static final int attrs13_index0 = 0;
    public static final int attrs13_index1 = 1;
    public static final int attrs13_index2 = 2;
    /**
     * All four entries of attrs14 have a constant.
     */
    public static final int attrs14_index0 = 0;
    public static final int attrs14_index1 = 1;
    public static final int attrs14_index2 = 2;
    public static final int attrs14_index3 = 3;
    /**
     * attrs15 holds one entry, so position 0 is its only valid index.
     */
    public static final int attrs15_index0 = 0;
    /**
     * Constants for attrs16 cover positions 0 to 16, 19 and 20 of its twenty-one entries;
     * attrs16[attrs16_index20] is 2130903958.
     */
    public static final int attrs16_index0 = 0;
    public static final int attrs16_index1 = 1;
    public static final int attrs16_index2 = 2;
    public static final int attrs16_index3 = 3;
    public static final int attrs16_index4 = 4;
    public static final int attrs16_index5 = 5;
    public static final int attrs16_index6 = 6;
    public static final int attrs16_index7 = 7;
    public static final int attrs16_index8 = 8;
    public static final int attrs16_index9 = 9;
    public static final int attrs16_index10 = 10;
    public static final int attrs16_index11 = 11;
    public static final int attrs16_index12 = 12;
    public static final int attrs16_index13 = 13;
    public static final int attrs16_index14 = 14;
    public static final int attrs16_index15 = 15;
    public static final int attrs16_index16 = 16;
    public static final int attrs16_index19 = 19;
    public static final int attrs16_index20 = 20;
    /**
     * All three entries of attrs17 have a constant.
     */
    public static final int attrs17_index0 = 0;
    public static final int attrs17_index1 = 1;
    public static final int attrs17_index2 = 2;
    /**
     * Constants for attrs18 start at position 1 and cover positions 1 to 4 and 6 to 9 of its ten
     * entries; attrs18[attrs18_index6] is 2130903853.
     */
    public static final int attrs18_index1 = 1;
    public static final int attrs18_index2 = 2;
    public static final int attrs18_index3 = 3;
    public static final int attrs18_index4 = 4;
    public static final int attrs18_index6 = 6;
    public static final int attrs18_index7 = 7;
    public static final int attrs18_index8 = 8;
    public static final int attrs18_index9 = 9;
    /**
     * One constant for each of the ten entries of attrs19, positions 0 to 9.
     */
    public static final int attrs19_index0 = 0;
    public static final int attrs19_index1 = 1;
    public static final int attrs19_index2 = 2;
    public static final int attrs19_index3 = 3;
    public static final int attrs19_index4 = 4;
    public static final int attrs19_index5 = 5;
    public static final int attrs19_index6 = 6;
    public static final int attrs19_index7 = 7;
    public static final int attrs19_index8 = 8;
    public static final int attrs19_index9 = 9;
    /**
     * Constants for attrs20 cover positions 0 to 6, 10 and 11 of its twelve entries;
     * attrs20[attrs20_index10] is 2130903956.
     */
    public static final int attrs20_index0 = 0;
    public static final int attrs20_index1 = 1;
    public static final int attrs20_index2 = 2;
    public static final int attrs20_index3 = 3;
    public static final int attrs20_index4 = 4;
    public static final int attrs20_index5 = 5;
    public static final int attrs20_index6 = 6;
    public static final int attrs20_index10 = 10;
    public static final int attrs20_index11 = 11;
    /**
     * Both entries of attrs21 have a constant.
     */
    public static final int attrs21_index0 = 0;
    public static final int attrs21_index1 = 1;
    /**
     * attrs22 holds the same two identifiers as attrs21 in the same order, so attrs21_index1 and
     * attrs22_index1 both select 2130904127.
     */
    public static final int attrs22_index0 = 0;
    public static final int attrs22_index1 = 1;
    /**
     * Both entries of attrs23 have a constant.
     */
    public static final int attrs23_index0 = 0;
    public static final int attrs23_index1 = 1;
    /**
     * All three entries of attrs24 have a constant.
     */
    public static final int attrs24_index0 = 0;
    public static final int attrs24_index1 = 1;
    public static final int attrs24_index2 = 2;
    /**
     * All three entries of attrs25 have a constant; position 1 holds 16844159 here and in attrs24.
     */
    public static final int attrs25_index0 = 0;
    public static final int attrs25_index1 = 1;
    public static final int attrs25_index2 = 2;
    /**
     * attrs26 holds one entry, so position 0 is its only valid index.
     */
    public static final int attrs26_index0 = 0;
    /**
     * attrs27 holds one entry, 2130903731, which is also attrs08[attrs08_index1].
     */
    public static final int attrs27_index0 = 0;
    /**
     * attrs28 holds one entry, so position 0 is its only valid index.
     */
    public static final int attrs28_index0 = 0;
    /**
     * One constant for each of the ten entries of attrs29, positions 0 to 9.
     */
    public static final int attrs29_index0 = 0;
    public static final int attrs29_index1 = 1;
    public static final int attrs29_index2 = 2;
    public static final int attrs29_index3 = 3;
    public static final int attrs29_index4 = 4;
    public static final int attrs29_index5 = 5;
    public static final int attrs29_index6 = 6;
    public static final int attrs29_index7 = 7;
    public static final int attrs29_index8 = 8;
    public static final int attrs29_index9 = 9;
    /**
     * One constant for each of the eight entries of attrs30, positions 0 to 7.
     */
    public static final int attrs30_index0 = 0;
    public static final int attrs30_index1 = 1;
    public static final int attrs30_index2 = 2;
    public static final int attrs30_index3 = 3;
    public static final int attrs30_index4 = 4;
    public static final int attrs30_index5 = 5;
    public static final int attrs30_index6 = 6;
    public static final int attrs30_index7 = 7;
    /**
     * attrs31 holds one entry, 2130904127, also the last entry of attrs21 and attrs22.
     */
    public static final int attrs31_index0 = 0;
    /**
     * One constant for each of the twenty-six entries of attrs32; attrs32_index25 selects the last
     * entry, 2130904001.
     */
    public static final int attrs32_index0 = 0;
    public static final int attrs32_index1 = 1;
    public static final int attrs32_index2 = 2;
    public static final int attrs32_index3 = 3;
    public static final int attrs32_index4 = 4;
    public static final int attrs32_index5 = 5;
    public static final int attrs32_index6 = 6;
    public static final int attrs32_index7 = 7;
    public static final int attrs32_index8 = 8;
    public static final int attrs32_index9 = 9;
    public static final int attrs32_index10 = 10;
    public static final int attrs32_index11 = 11;
    public static final int attrs32_index12 = 12;
    public static final int attrs32_index13 = 13;
    public static final int attrs32_index14 = 14;
    public static final int attrs32_index15 = 15;
    public static final int attrs32_index16 = 16;
    public static final int attrs32_index17 = 17;
    public static final int attrs32_index18 = 18;
    public static final int attrs32_index19 = 19;
    public static final int attrs32_index20 = 20;
    public static final int attrs32_index21 = 21;
    public static final int attrs32_index22 = 22;
    public static final int attrs32_index23 = 23;
    public static final int attrs32_index24 = 24;
    public static final int attrs32_index25 = 25;
    /**
     * Constants for attrs33 cover positions 0 to 10, 12 and 14 of its sixteen entries;
     * attrs33[attrs33_index14] is 2130904007.
     */
    public static final int attrs33_index0 = 0;
    public static final int attrs33_index1 = 1;
    public static final int attrs33_index2 = 2;
    public static final int attrs33_index3 = 3;
    public static final int attrs33_index4 = 4;
    public static final int attrs33_index5 = 5;
    public static final int attrs33_index6 = 6;
    public static final int attrs33_index7 = 7;
    public static final int attrs33_index8 = 8;
    public static final int attrs33_index9 = 9;
    public static final int attrs33_index10 = 10;
    public static final int attrs33_index12 = 12;
    public static final int attrs33_index14 = 14;
    /**
     * attrs34 holds one entry, so position 0 is its only valid index.
     */
    public static final int attrs34_index0 = 0;
    /**
     * Constants for attrs35 cover positions 0 to 52 and 55 to 62 of its sixty-three entries;
     * attrs35_index62 selects the last entry, 2130903967.
     */
    public static final int attrs35_index0 = 0;
    public static final int attrs35_index1 = 1;
    public static final int attrs35_index2 = 2;
    public static final int attrs35_index3 = 3;
    public static final int attrs35_index4 = 4;
    public static final int attrs35_index5 = 5;
    public static final int attrs35_index6 = 6;
    public static final int attrs35_index7 = 7;
    public static final int attrs35_index8 = 8;
    public static final int attrs35_index9 = 9;
    public static final int attrs35_index10 = 10;
    public static final int attrs35_index11 = 11;
    public static final int attrs35_index12 = 12;
    public static final int attrs35_index13 = 13;
    public static final int attrs35_index14 = 14;
    public static final int attrs35_index15 = 15;
    public static final int attrs35_index16 = 16;
    public static final int attrs35_index17 = 17;
    public static final int attrs35_index18 = 18;
    public static final int attrs35_index19 = 19;
    public static final int attrs35_index20 = 20;
    public static final int attrs35_index21 = 21;
    public static final int attrs35_index22 = 22;
    public static final int attrs35_index23 = 23;
    public static final int attrs35_index24 = 24;
    public static final int attrs35_index25 = 25;
    public static final int attrs35_index26 = 26;
    public static final int attrs35_index27 = 27;
    public static final int attrs35_index28 = 28;
    public static final int attrs35_index29 = 29;
    public static final int attrs35_index30 = 30;
    public static final int attrs35_index31 = 31;
    public static final int attrs35_index32 = 32;
    public static final int attrs35_index33 = 33;
    public static final int attrs35_index34 = 34;
    public static final int attrs35_index35 = 35;
    public static final int attrs35_index36 = 36;
    public static final int attrs35_index37 = 37;
    public static final int attrs35_index38 = 38;
    public static final int attrs35_index39 = 39;
    public static final int attrs35_index40 = 40;
    public static final int attrs35_index41 = 41;
    public static final int attrs35_index42 = 42;
    public static final int attrs35_index43 = 43;
    public static final int attrs35_index44 = 44;
    public static final int attrs35_index45 = 45;
    public static final int attrs35_index46 = 46;
    public static final int attrs35_index47 = 47;
    public static final int attrs35_index48 = 48;
    public static final int attrs35_index49 = 49;
    public static final int attrs35_index50 = 50;
    public static final int attrs35_index51 = 51;
    public static final int attrs35_index52 = 52;
    public static final int attrs35_index55 = 55;
    public static final int attrs35_index56 = 56;
    public static final int attrs35_index57 = 57;
    public static final int attrs35_index58 = 58;
    public static final int attrs35_index59 = 59;
    public static final int attrs35_index60 = 60;
    public static final int attrs35_index61 = 61;
    public static final int attrs35_index62 = 62;
    /**
     * All three entries of attrs36 have a constant.
     */
    public static final int attrs36_index0 = 0;
    public static final int attrs36_index1 = 1;
    public static final int attrs36_index2 = 2;
    /**
     * Two identifiers in ascending order, at positions 0 and 1.
     */
    public static final int[] attrs01 = {
            2130903677, 2130903678
    };
    /**
     * Seven identifiers; inserting one before 2130903526 would move it from position 3 to 4, so
     * attrs02_index3 would then have to be 4.
     */
    public static final int[] attrs02 = {
            2130903114, 2130903124, 2130903126, 2130903526, 2130903739, 2130903789, 2130904132
    };
    /**
     * Thirteen identifiers; 2130903122 at position 1 also appears in attrs10 at position 1,
     * attrs16 at 6 and attrs30 at 4, so each set needs its own index constant for it.
     */
    public static final int[] attrs03 = {
            16843840, 2130903122, 2130903134, 2130903135, 2130903136, 2130903137, 2130903138, 2130903140,
            2130903141, 2130903142, 2130903500, 2130903896, 2130903899
    };
    /**
     * Thirteen identifiers, of which only position 3 is named by a constant.
     */
    public static final int[] attrs04 = {
            16843071, 16843072, 2130903189, 2130903190, 2130903191, 2130903193, 2130903194, 2130903195,
            2130903324, 2130903325, 2130903327, 2130903328, 2130903330
    };
    /**
     * Forty-two identifiers; after attrs35 it is the largest set, and its positions run 0 to 41.
     */
    public static final int[] attrs05 = {
            16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130903214, 2130903215,
            2130903218, 2130903219, 2130903221, 2130903222, 2130903223, 2130903225, 2130903226, 2130903227,
            2130903228, 2130903229, 2130903230, 2130903231, 2130903236, 2130903237, 2130903238, 2130903240,
            2130903268, 2130903269, 2130903270, 2130903271, 2130903272, 2130903273, 2130903274, 2130903426,
            2130903514, 2130903529, 2130903533, 2130903870, 2130903896, 2130903899, 2130903910, 2130904037,
            2130904046
    };
    /**
     * Seven identifiers at positions 0 to 6.
     */
    public static final int[] attrs06 = {
            2130903213, 2130903232, 2130903233, 2130903234, 2130903893, 2130903920, 2130903921
    };
    /**
     * Two identifiers at positions 0 and 1.
     */
    public static final int[] attrs07 = {
            2130903264, 2130903267
    };
    /**
     * Three identifiers at positions 0 to 2.
     */
    public static final int[] attrs08 = {
            2130903265, 2130903731, 2130903894
    };
    /**
     * Two identifiers; the first, 2130903132, is also the only entry of attrs11.
     */
    public static final int[] attrs09 = {
            2130903132, 2130903133
    };
    /**
     * Seventeen identifiers at positions 0 to 16; 16842766 at position 0 is also position 0 of
     * attrs35.
     */
    public static final int[] attrs10 = {
            16842766, 2130903122, 2130903123, 2130903149, 2130903413, 2130903426, 2130903453, 2130903454,
            2130903514, 2130903527, 2130903741, 2130903843, 2130903870, 2130903896, 2130903899, 2130903910,
            2130904126
    };
    /**
     * One identifier, shared with attrs09 at position 0.
     */
    public static final int[] attrs11 = {
            2130903132
    };
    /**
     * Two identifiers at positions 0 and 1.
     */
    public static final int[] attrs12 = {
            2130903575, 2130903686
    };
    /**
     * Three identifiers at positions 0 to 2.
     */
    public static final int[] attrs13 = {
            16843017, 16843264, 2130903497
    };
    /**
     * Four identifiers with consecutive values at positions 0 to 3.
     */
    public static final int[] attrs14 = {
            2130903115, 2130903116, 2130903117, 2130903118
    };
    /**
     * One identifier at position 0.
     */
    public static final int[] attrs15 = {
            16843296
    };
    /**
     * Twenty-one identifiers at positions 0 to 20.
     */
    public static final int[] attrs16 = {
            16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130903122, 2130903123, 2130903341,
            2130903413, 2130903528, 2130903530, 2130903531, 2130903532, 2130903534, 2130903535, 2130903870,
            2130903896, 2130903899, 2130903956, 2130903958
    };
    /**
     * Three identifiers at positions 0 to 2.
     */
    public static final int[] attrs17 = {
            2130903212, 2130903893, 2130903921
    };
    /**
     * Ten identifiers at positions 0 to 9.
     */
    public static final int[] attrs18 = {
            16843277, 2130903368, 2130903369, 2130903370, 2130903371, 2130903787, 2130903853, 2130904157,
            2130904158, 2130904159
    };
    /**
     * Ten identifiers; 16843191 to 16843194 at positions 0 to 3 sit at positions 1 to 4 in
     * attrs16.
     */
    public static final int[] attrs19 = {
            16843191, 16843192, 16843193, 16843194, 2130903559, 2130903568, 2130903569, 2130903576,
            2130903577, 2130903581
    };
    /**
     * Twelve identifiers at positions 0 to 11.
     */
    public static final int[] attrs20 = {
            16843237, 2130903192, 2130903214, 2130903216, 2130903217, 2130903218, 2130903870, 2130903896,
            2130903899, 2130903950, 2130903956, 2130903958
    };
    /**
     * Two identifiers, identical in value and order to attrs22.
     */
    public static final int[] attrs21 = {
            2130903180, 2130904127
    };
    /**
     * Two identifiers, identical in value and order to attrs21, so one set's index constants give
     * the same entries in the other.
     */
    public static final int[] attrs22 = {
            2130903180, 2130904127
    };
    /**
     * Two identifiers at positions 0 and 1.
     */
    public static final int[] attrs23 = {
            2130903896, 2130903899
    };
    /**
     * Three identifiers; only position 0 differs from attrs25.
     */
    public static final int[] attrs24 = {
            16843958, 16844159, 2130903685
    };
    /**
     * Three identifiers; only position 0 differs from attrs24.
     */
    public static final int[] attrs25 = {
            16842804, 16844159, 2130903685
    };
    /**
     * One identifier at position 0.
     */
    public static final int[] attrs26 = {
            2130903782
    };
    /**
     * One identifier, also attrs08 position 1.
     */
    public static final int[] attrs27 = {
            2130903731
    };
    /**
     * One identifier at position 0.
     */
    public static final int[] attrs28 = {
            2130903139
    };
    /**
     * Ten identifiers at positions 0 to 9.
     */
    public static final int[] attrs29 = {
            2130903336, 2130903337, 2130903338, 2130903339, 2130903340, 2130903342, 2130903343, 2130903344,
            2130903345, 2130903346
    };
    /**
     * Eight identifiers at positions 0 to 7.
     */
    public static final int[] attrs30 = {
            16843039, 2130903078, 2130903096, 2130903119, 2130903122, 2130903123, 2130903413, 2130903737
    };
    /**
     * One identifier, shared with attrs21 and attrs22 position 1.
     */
    public static final int[] attrs31 = {
            2130904127
    };
    /**
     * Twenty-six identifiers at positions 0 to 25.
     */
    public static final int[] attrs32 = {
            2130903974, 2130903975, 2130903976, 2130903977, 2130903978, 2130903979, 2130903980, 2130903981,
            2130903982, 2130903983, 2130903984, 2130903985, 2130903986, 2130903988, 2130903989, 2130903990,
            2130903991, 2130903992, 2130903993, 2130903994, 2130903995, 2130903996, 2130903997, 2130903999,
            2130904000, 2130904001
    };
    /**
     * Sixteen identifiers at positions 0 to 15.
     */
    public static final int[] attrs33 = {
            16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
            16843108, 16843692, 16844165, 2130903486, 2130903495, 2130904007, 2130904041
    };
    /**
     * One identifier at position 0.
     */
    public static final int[] attrs34 = {
            2130904039
    };
    /**
     * Sixty-three identifiers, the largest set, at positions 0 to 62; position 53 holds 2130903896
     * and position 54 holds 2130903899.
     */
    public static final int[] attrs35 = {
            16842766, 16842906, 16843088, 2130903155, 2130903156, 2130903157, 2130903158, 2130903159,
            2130903160, 2130903161, 2130903162, 2130903163, 2130903164, 2130903165, 2130903347, 2130903348,
            2130903349, 2130903350, 2130903351, 2130903352, 2130903418, 2130903419, 2130903420, 2130903421,
            2130903422, 2130903423, 2130903428, 2130903429, 2130903430, 2130903431, 2130903432, 2130903433,
            2130903434, 2130903438, 2130903509, 2130903510, 2130903511, 2130903512, 2130903520, 2130903521,
            2130903522, 2130903523, 2130903810, 2130903811, 2130903812, 2130903813, 2130903814, 2130903823,
            2130903824, 2130903825, 2130903839, 2130903840, 2130903841, 2130903896, 2130903899, 2130903942,
            2130903943, 2130903944, 2130903945, 2130903946, 2130903965, 2130903966, 2130903967
    };
    /**
     * Three identifiers; 16842804 at position 0 is also position 0 of attrs05 and attrs25.
     */
    public static final int[] attrs36 = {
            16842804, 2130903424, 2130903425
    };
}
