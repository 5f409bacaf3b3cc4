/*
 * Picks an app locale from the device's first preferred locale and resolves strings through a
 * context built on the app's current configuration. configLanguage reads the language tag through
 * getCountry, maps its prefix to one of a fixed set of locales, and writes that locale into the
 * shared application resources. getString then reads the same configuration, so strings follow the
 * chosen locale only after configLanguage has run.
 */
package com.priderio.music.base.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.priderio.music.base.app.AppKt;

import java.util.Locale;

public class LanguageUtil {
    /**
     * 获取当前系统的语言（返回语言-国家代码）例如：zh-CN
     */
    public static String getCountry(Context context) {
        Resources resources = context.getResources();
        resources.getConfiguration().getLocales().get(0).getCountry();
        // toLanguageTag gives a hyphenated tag such as "zh-Hant-TW" or "en-US", and this tag is
        // the value the method returns.
        String language = resources.getConfiguration().getLocales().get(0).toLanguageTag();//语言
        resources.getConfiguration().getLocales().get(0).getLanguage();
        resources.getConfiguration().getLocales().get(0);
        Locale.getDefault().toString();
        return language;
    }

    private static final Locale Locale_Russia = new Locale("RU", "ru", "");//俄文


    public static void configLanguage(Context context) {
        String language = getCountry(AppKt.app);
        Configuration config = AppKt.app.getResources().getConfiguration();
        System.out.println("====config===" + config);
        // The prefix checks run in order. For "zh-Hant-TW" the lowercased tag contains "hant",
        // which gives traditional Chinese, "zh-CN" gives simplified Chinese, and any prefix not
        // listed, such as "fr-FR", falls back to US English.
        if (language.startsWith("zh")) {
            if (language.toLowerCase().contains("hant")) {
                config.locale = Locale.TRADITIONAL_CHINESE;
            } else {
                config.locale = Locale.SIMPLIFIED_CHINESE;
            }
        } else if (language.startsWith("en")) {
            config.locale = Locale.US;
        } else if (language.startsWith("ja")) {
            config.locale = Locale.JAPAN;
        } else if (language.startsWith("de")) {
            config.locale = Locale.GERMAN;
        } else if (language.startsWith("ru")) {
            config.locale = Locale_Russia;
        } else if (language.startsWith("ko")) {
            config.locale = Locale.KOREA;
        } else {
            config.locale = Locale.US;
        }
        System.out.println("设置语言为：" + config.locale);
        // Writes the edited configuration back into the application resources so later lookups,
        // including getString, see the chosen locale.
        AppKt.app.getResources().updateConfiguration(config, null);
    }

    /**
     * 通过更改多语言获取不同语言的String
     *
     * @param resId String资源文件ID
     * @return 多语言下的String值
     */
    public static String getString(int resId) {
        // 获取当前手机设置的语言
        Configuration configuration = AppKt.app.getResources().getConfiguration();
        // 创建一个新的对应需要转换语言的Configuration
        Configuration newConfiguration = new Configuration(AppKt.app.getResources().getConfiguration());
        // The copy keeps the current locale, so the created context resolves resId in whatever
        // locale configLanguage last applied.
        newConfiguration.setLocale(configuration.locale);
        // 根据Configuration构建对应的Context
        Context newContext = AppKt.app.createConfigurationContext(newConfiguration);
        // 获取对应所需要语言的String值
        return newContext.getResources().getString(resId);
    }

}
