/*
 * Defines a fixed catalogue of 39 translation languages as code and label pairs. Once at class
 * load, it derives a second list with the auto entry removed. all refers to the same list object
 * as languages. visible is a new ArrayList holding the remaining 38 entries in their original
 * order.
 */
package app.translate.ui;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

public abstract class LanguageOptions {
    /**
     * Entry order here is kept in both derived lists. The filter below matches codes exactly, so
     * the auto code must stay spelled this way to be dropped.
     */
    public static final List languages = CollectionsKt.listOf(new TranslateLang[]{
            new TranslateLang("auto", "Auto"),
            new TranslateLang("en", "English"),
            new TranslateLang("zh", "\u4e2d\u6587(\u7b80\u4f53)"),
            new TranslateLang("zh-TW", "\u4e2d\u6587(\u53f0\u6e7e)"),
            new TranslateLang("zh-HK", "\u4e2d\u6587(\u9999\u6e2f)"),
            new TranslateLang("yue", "\u7cb5\u8a9e"),
            new TranslateLang("es", "Espa\u00f1ol"),
            new TranslateLang("fr", "Fran\u00e7ais"),
            new TranslateLang("de", "Deutsch"),
            new TranslateLang("ja", "\u65e5\u672c\u8a9e"),
            new TranslateLang("ko", "\ud55c\uad6d\uc5b4"),
            new TranslateLang("ar", "\u0627\u0644\u0639\u0631\u0628\u064a\u0629"),
            new TranslateLang("pt", "Portugu\u00eas"),
            new TranslateLang("ru", "\u0420\u0443\u0441\u0441\u043a\u0438\u0439"),
            new TranslateLang("it", "Italiano"),
            new TranslateLang("bn", "\u09ac\u09be\u0982\u09b2\u09be"),
            new TranslateLang("bo", "\u0f56\u0f7c\u0f51\u0f0b\u0f66\u0f90\u0f51\u0f0d"),
            new TranslateLang("cs", "\u010ce\u0161tina"),
            new TranslateLang("da", "Dansk"),
            new TranslateLang("nl", "Nederlands"),
            new TranslateLang("fa", "\u0641\u0627\u0631\u0633\u06cc"),
            new TranslateLang("fi", "Suomi"),
            new TranslateLang("he", "\u05e2\u05d1\u05e8\u05d9\u05ea"),
            new TranslateLang("hi", "\u0939\u093f\u0928\u094d\u0926\u0940"),
            new TranslateLang("hu", "Magyar"),
            new TranslateLang("id", "Bahasa Indonesia"),
            new TranslateLang("ms", "Bahasa Melayu"),
            new TranslateLang("mn", "\u041c\u043e\u043d\u0433\u043e\u043b"),
            new TranslateLang("no", "Norsk"),
            new TranslateLang("pl", "Polski"),
            new TranslateLang("ro", "Rom\u00e2n\u0103"),
            new TranslateLang("sv", "Svenska"),
            new TranslateLang("th", "\u0e20\u0e32\u0e29\u0e32\u0e44\u0e17\u0e22"),
            new TranslateLang("tr", "T\u00fcrk\u00e7e"),
            new TranslateLang("uk", "\u0423\u043a\u0440\u0430\u0457\u043d\u0441\u044c\u043a\u0430"),
            new TranslateLang("ur", "\u0627\u0631\u062f\u0648"),
            new TranslateLang("ug", "\u0626\u06c7\u064a\u063a\u06c7\u0631\u0686\u06d5"),
            new TranslateLang("vi", "Ti\u1ebfng Vi\u1ec7t"),
            new TranslateLang("ii", "\u5f5d\u8bed")
    });
    /**
     * An alias, not a copy: reading all or languages gives the same list object.
     */
    public static final List all = languages;
    /**
     * Filled in by the static block below. This works because static initialisers run in textual
     * order, so languages and all are already set when the block runs.
     */
    public static final ArrayList visible;

    static {
        // Every language except automatic detection
        ArrayList arrayList = new ArrayList();
        for (Object obj : all) {
            // equals compares whole strings, so only an entry whose code is exactly auto is
            // skipped. Codes such as zh-TW pass through unchanged.
            if (!((TranslateLang) obj).getCode().equals("auto")) {
                arrayList.add(obj);
            }
        }
        visible = arrayList;
    }
}
