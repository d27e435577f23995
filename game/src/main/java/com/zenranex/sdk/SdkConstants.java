/*
 * Holds the channel identifiers as public string constants. Each constant maps a Java name to a
 * lowercase string made of letters and digits, and all 55 values are distinct. The class has no
 * methods or state, so other code can read any constant directly without creating an instance.
 */
package com.zenranex.sdk;

/**
 * @Package: com.zenranex.sdk
 * @ClassName: SdkConstants
 * @Description: 常量类
 *
 */
public class SdkConstants {
    /**
     * Some constant names do not spell out their value (for example GO holds "gozhuomian" and XX
     * holds "xxguopan"), so search for the string value, not the name, when tracing where an
     * identifier comes from.
     */
    public static final String MI = "xiaomi";
    public static final String QIHOO = "360";
    public static final String YINGYONGBAO = "yingyongbao";
    public static final String HUAWEI = "huawei";
    public static final String LENOVO = "lenovo";
    public static final String C37SHOUYOU = "37shouyou";
    public static final String YOUKU = "youku";
    public static final String CC = "cc";
    public static final String YOULONG = "youlong";
    public static final String DIANXIN = "dianxin";
    public static final String ZENRANEX = "zenranex";
    public static final String ZHANGYEU = "zhangyue";
    public static final String YINGYONGHUI = "yingyonghui";
    public static final String GFAN = "gfan";
    public static final String QIDIAN = "qidian";
    public static final String MEIZU = "meizu";
    /**
     * A Java identifier cannot start with a digit, so the digits-only values "8868", "4399" and
     * "37shouyou" are held in names with a letter prefix: SDK8868, C4399 and C37SHOUYOU.
     */
    public static final String SDK8868 = "8868";
    public static final String CMGE = "cmge";
    public static final String LETV = "letv";
    public static final String COOLPAD = "kupai";
    public static final String YOUMI = "youmi";
    public static final String DOUYU = "douyu";
    public static final String SINA = "sina";
    public static final String UC = "uc";
    public static final String VIVO = "vivo";
    public static final String LEMENG = "lemeng";
    public static final String OPPO = "oppo";
    public static final String QITIANLEDI = "qitianledi";
    public static final String C4399 = "4399";
    public static final String MZW = "muzhiwan";
    public static final String RONGHE = "ronghe";
    public static final String LINYOU = "linyou";
    public static final String EWAN = "yiwan";
    public static final String GO = "gozhuomian";
    public static final String BF = "baofeng";
    public static final String YUWAN = "yuwan";
    public static final String MUMAYI = "mumayi";
    public static final String SOGOU = "sougou";
    public static final String XUNLEI = "xunlei";
    public static final String KINGSOFT = "kingsoft";
    public static final String KUGOU = "kugou";
    public static final String SOHU = "sohu";
    public static final String XX = "xxguopan";
    /**
     * WAN37 ("wan37") and C37SHOUYOU ("37shouyou") are separate identifiers even though both
     * contain "37", so one must never be treated as an alias for the other.
     */
    public static final String WAN37 = "wan37";
    public static final String YYGAME = "yygame";
    public static final String WDJ = "wandoujia";
    public static final String DOWNJOY = "downjoy";
    public static final String ANZHI = "anzhi";
    public static final String XCS = "jiucheng";
    /**
     * "baidu" is a prefix of "baiduv3" on the next line, so matching these two requires an exact
     * comparison, not startsWith.
     */
    public static final String BAIDU91 = "baidu";
    public static final String BAIDU91V3 = "baiduv3";
    public static final String AMIGO = "jinli";
    public static final String LIANTONG = "liantong";
    public static final String XMW = "kaifuzhushou";
    public static final String JRTT = "toutiao";

}
