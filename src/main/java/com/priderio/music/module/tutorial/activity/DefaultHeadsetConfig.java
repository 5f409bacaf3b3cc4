/*
 * Returns built-in tutorial content for a headset as a JSON array string, chosen by an exact match
 * on a product id string. There are three known ids; each has its own literal, and any other id
 * gets an empty string. Every array element is one tutorial step. Each step has a numeric id, an
 * animated image path in earguideImg, and a desList of per-language title and description pairs.
 * The class holds no state, and callers only need the single static method. Parsing and display of
 * the returned text happen outside this code.
 */
package com.priderio.music.module.tutorial.activity;

/**
 * Has only static content and no fields. Nothing needs to be set up or kept between calls, so any
 * thread can call the method at any time.
 */
public class DefaultHeadsetConfig {

    /**
     * Takes productId and returns the whole tutorial for it as one JSON text. Each branch returns
     * a string made only by joining string literals with the plus operator. Java treats that as a
     * compile-time constant, so no text is built at run time, and repeated calls return the same
     * interned string. A null productId throws NullPointerException, because equals is called on
     * it before any check. The comparison is exact and case-sensitive, so inputs such as "06", "
     * 6" or "6 " match nothing and fall through to the empty result.
     */
    public static String getProductTutorialData(String productId) {
        // The branches are tested in order "6", "9", "10", and the first match returns at once.
        // Since the ids are distinct, the order does not change the result. Adding a product means
        // adding another equals branch with its own complete literal. Step entries are copied into
        // each branch rather than shared, so editing a step's text for one id leaves the others
        // unchanged.
        if (productId.equals("6")) {
            // Gives six steps for id "6", in array order: choosing ear tips, fit, playback, phone
            // call, voice control and listening modes. The step ids are not in ascending order
            // here (1670487260545 comes before 1669982720070). A reader that sorts by id would
            // therefore show the fit step first, so the array order is the only order the steps
            // carry. Each desList has seven entries in the same key order: zh_CN, en_US, zh_HK,
            // de_DE, be, ja_JP, KR. The backslash-quote pairs become JSON quotes, and the plain
            // newlines only format the JSON.
            return "[\n" +
                    "    {\n" +
                    "        \"id\": 1670487260545,\n" +
                    "        \"earguideImg\": \"/profile/upload/2023/03/13/20230313182357A108.gif\",\n" +
                    "        \"desList\": [\n" +
                    "            {\n" +
                    "                \"name\": \"中文\",\n" +
                    "                \"key\": \"zh_CN\",\n" +
                    "                \"title\": \"选取耳套\",\n" +
                    "                \"des\": \"为实现最佳降噪和聆听体验，请选取合适的耳塞套\"\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"name\": \"英文\",\n" +
                    "                \"key\": \"en_US\",\n" +
                    "                \"title\": \"Choose Ear Tips\",\n" +
                    "                \"des\": \"For better noise cancelling and listening experience, please choose the correct sized ear tips.\"\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"name\": \"繁中\",\n" +
                    "                \"key\": \"zh_HK\",\n" +
                    "                \"title\": \"選取耳套\",\n" +
                    "                \"des\": \"為實現最佳降噪和聆聽體驗，請選取合適的耳塞套\"\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"name\": \"德语\",\n" +
                    "                \"key\": \"de_DE\",\n" +
                    "                \"title\": \"Wählen Sie Ohrstöpsel\",\n" +
                    "                \"des\": \"Für eine bessere Geräuschunterdrückung und ein besseres Hörerlebnis wählen Sie bitte die Ohrstöpsel in der richtigen Größe.\"\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"name\": \"俄语\",\n" +
                    "                \"key\": \"be\",\n" +
                    "                \"title\": \"Выберите наушники\",\n" +
                    "                \"des\": \"Для наилучшего шумоподавления и удовольствия от прослушивания выберите правильные ушные вкладыши.\"\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"name\": \"日语\",\n" +
                    "                \"key\": \"ja_JP\",\n" +
                    "                \"title\": \"イヤーティップを選択してください\",\n" +
                    "                \"des\": \"もっと良いノイズキャンセリングとリスニング体験を実現するために、ぜひ適切なイヤーティップを選択してください\"\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"name\": \"韩语\",\n" +
                    "                \"key\": \"KR\",\n" +
                    "                \"title\": \"이어팁 선택\",\n" +
                    "                \"des\": \"더욱 효과적인 소음감소와 좋은 청음 환경을 위해 귀에 잘맞은 이어팁을 사용하세요\"\n" +
                    "            }\n" +
                    "        ]\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"id\": 1669982720070,\n" +
                    "        \"earguideImg\": \"/profile/upload/2023/03/01/20230301105319A027.gif\",\n" +
                    "        \"desList\": [\n" +
                    "            {\n" +
                    "                \"name\": \"中文\",\n" +
                    "                \"key\": \"zh_CN\",\n" +
                    "                \"title\": \"佩戴\",\n" +
                    "                \"des\": \"①选择耳道口舒适的位置将耳塞戴上 \\\\n②通话麦克风旋转至嘴角方向，并露出耳机下方的麦克风孔\"\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"name\": \"英文\",\n" +
                    "                \"key\": \"en_US\",\n" +
                    "                \"title\": \"Fit\",\n" +
                    "                \"des\": \"① Put headphone on in comfortable position in the ear  \\\\n② Turn the talking mic towards the mouth, and leave the earbud uncovered.\"\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"name\": \"繁中\",\n" +
                    "                \"key\": \"zh_HK\",\n" +
                    "                \"title\": \"佩戴\",\n" +
                    "                \"des\": \"①選擇耳道口舒適的位置將耳塞戴上  \\\\n②將通話麥克風旋轉至嘴角方向，並露出耳機下方的麥克風孔\"\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"name\": \"德语\",\n" +
                    "                \"key\": \"de_DE\",\n" +
                    "                \"title\": \"Übereinstimmung\",\n" +
                    "                \"des\": \"① Kopfhörer in bequemer Position im Ohr aufsetzen.  \\\\n② Drehen Sie das Sprechmikrofon in Richtung Mund, und lassen Sie den Ohrhörer unbedeckt\"\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"name\": \"俄语\",\n" +
                    "                \"key\": \"be\",\n" +
                    "                \"title\": \"Использование\",\n" +
                    "                \"des\": \"① Поместите наушники в удобное положение в ухе. \\\\n② Поверните микрофон ко рту и не закрывайте наушник\"\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"name\": \"日语\",\n" +
                    "                \"key\": \"ja_JP\",\n" +
                    "                \"title\": \"確実な装着\",\n" +
                    "                \"des\": \"①耳の中で快適な位置にヘッドフォンを入れます \\\\n②通話マイクを口に向け、カナル型イヤフォンの覆いを外したままにします\"\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"name\": \"韩语\",\n" +
                    "                \"key\": \"KR\",\n" +
                    "                \"title\": \"착용\",\n" +
                    "                \"des\": \"① 이어폰을 귀의 편안한 위치에 착용합니다    \\\\n② 통화용 마이크를 입쪽으로 가까이 위치시키고, 마이크가 가려지지 않도록 착용합니다\"\n" +
                    "            }\n" +
                    "        ]\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"id\": 1677639156261,\n" +
                    "        \"earguideImg\": \"/profile/upload/2023/03/01/20230301105306A026.gif\",\n" +
                    "        \"desList\": [\n" +
                    "            {\n" +
                    "                \"name\": \"中文\",\n" +
                    "                \"key\": \"zh_CN\",\n" +
                    "                \"title\": \"播放（默认设置）\",\n" +
                    "                \"des\": \"播放 / 暂停 ：双击任一耳机\"\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"name\": \"英文\",\n" +
                    "                \"key\": \"en_US\",\n" +
                    "                \"title\": \"Playback (Default)\",\n" +
                    "                \"des\": \"Play/Pause: Double tap on L/R headphone\"\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"name\": \"繁中\",\n" +
                    "                \"key\": \"zh_HK\",\n" +
                    "                \"title\": \"播放（默認設置）\",\n" +
                    "                \"des\": \"播放 / 暫停：雙擊任一耳機\"\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"name\": \"德语\",\n" +
                    "                \"key\": \"de_DE\",\n" +
                    "                \"title\": \"Wiedergabe (Standard)\",\n" +
                    "                \"des\": \"Wiedergabe / Anhalten: Doppeltes Tippen auf die Mitte des Schafts an einem der beiden Kopfhörer\"\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"name\": \"俄语\",\n" +
                    "                \"key\": \"be\",\n" +
                    "                \"title\": \"Воспроизведение (по умолчанию)\",\n" +
                    "                \"des\": \"Воспроизвести / Пауза: Дважды коснитесь наушников L/R\"\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"name\": \"日语\",\n" +
                    "                \"key\": \"ja_JP\",\n" +
                    "                \"title\": \"再生（デフォルト）\",\n" +
                    "                \"des\": \"再生 / 一時停止：L/R（左/右）のヘッドフォンをダブルタップします\"\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"name\": \"韩语\",\n" +
                    "                \"key\": \"KR\",\n" +
                    "                \"title\": \"재생(기본값)\",\n" +
                    "                \"des\": \"재생 / 일시정지: 왼쪽/오른쪽 이어폰 2번 클릭\"\n" +
                    "            }\n" +
                    "        ]\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"id\": 1678688289169,\n" +
                    "        \"earguideImg\": \"/profile/upload/2023/03/13/20230313141827A105.gif\",\n" +
                    "        \"desList\": [\n" +
                    "            {\n" +
                    "                \"name\": \"中文\",\n" +
                    "                \"key\": \"zh_CN\",\n" +
                    "                \"title\": \"通话\",\n" +
                    "                \"des\": \"接听 / 挂断：双击任一耳机\"\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"name\": \"英文\",\n" +
                    "                \"key\": \"en_US\",\n" +
                    "                \"title\": \"Phone Call\",\n" +
                    "                \"des\": \"Answer / Hang Up: Double tap on L/R headphone\"\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"name\": \"繁中\",\n" +
                    "                \"key\": \"zh_HK\",\n" +
                    "                \"title\": \"通話\",\n" +
                    "                \"des\": \"接聽 / 掛斷：雙擊任一耳機\"\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"name\": \"德语\",\n" +
                    "                \"key\": \"de_DE\",\n" +
                    "                \"title\": \"Telefonanruf\",\n" +
                    "                \"des\": \"Antworten / Zurückweisen: Doppeltippen auf den L/R-Kopfhörer\"\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"name\": \"俄语\",\n" +
                    "                \"key\": \"be\",\n" +
                    "                \"title\": \"Телефонные звонки\",\n" +
                    "                \"des\": \"Ответить / Положить трубку: Дважды коснитесь наушников L/R\"\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"name\": \"日语\",\n" +
                    "                \"key\": \"ja_JP\",\n" +
                    "                \"title\": \"通話\",\n" +
                    "                \"des\": \"電話に出る / 通話を切る：L/R（左/右）のヘッドフォンをダブルタップします\"\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"name\": \"韩语\",\n" +
                    "                \"key\": \"KR\",\n" +
                    "                \"title\": \"전화 통화\",\n" +
                    "                \"des\": \"전화 받기 / 끊기: 왼쪽/오른쪽 이어폰 2번 클릭\"\n" +
                    "            }\n" +
                    "        ]\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"id\": 1678688293753,\n" +
                    "        \"earguideImg\": \"/profile/upload/2023/03/13/20230313141923A106.gif\",\n" +
                    "        \"desList\": [\n" +
                    "            {\n" +
                    "                \"name\": \"中文\",\n" +
                    "                \"key\": \"zh_CN\",\n" +
                    "                \"title\": \"启动语音助手（默认设置）\",\n" +
                    "                \"des\": \"启动语音助手：三击任一耳机\"\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"name\": \"英文\",\n" +
                    "                \"key\": \"en_US\",\n" +
                    "                \"title\": \"Voice control on cellphone (Default)\",\n" +
                    "                \"des\": \"Voice control on cellphone: Triple tap on L/R headphone\"\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"name\": \"繁中\",\n" +
                    "                \"key\": \"zh_HK\",\n" +
                    "                \"title\": \"啟動語音助手（默認設置）\",\n" +
                    "                \"des\": \"啟動語音助手：三擊任一耳機\"\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"name\": \"德语\",\n" +
                    "                \"key\": \"de_DE\",\n" +
                    "                \"title\": \"Stimmsteuerung (Standard)\",\n" +
                    "                \"des\": \"Stimmsteuerung auf dem Handy: 3 Mal auf die Mitte des Schafts an einem der beiden Kopfhörer tippen\"\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"name\": \"俄语\",\n" +
                    "                \"key\": \"be\",\n" +
                    "                \"title\": \"Голосовое управление (по умолчанию)\",\n" +
                    "                \"des\": \"Голосовое управление на мобильном телефоне: 3 раза коснитесь наушников L / R\"\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"name\": \"日语\",\n" +
                    "                \"key\": \"ja_JP\",\n" +
                    "                \"title\": \"音声コントロール（デフォルト）\",\n" +
                    "                \"des\": \"携帯電話側の音声コントロール L/R（左/右）のヘッドフォンを3回タップします'\"\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"name\": \"韩语\",\n" +
                    "                \"key\": \"KR\",\n" +
                    "                \"title\": \"음성 컨트롤(기본값)\",\n" +
                    "                \"des\": \"음성 컨트롤: 양쪽 이어폰의 기둥 중앙부를 3번 클릭\"\n" +
                    "            }\n" +
                    "        ]\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"id\": 1678688294306,\n" +
                    "        \"earguideImg\": \"/profile/upload/2023/03/13/20230313142017A107.gif\",\n" +
                    "        \"desList\": [\n" +
                    "            {\n" +
                    "                \"name\": \"中文\",\n" +
                    "                \"key\": \"zh_CN\",\n" +
                    "                \"title\": \"聆听模式\",\n" +
                    "                \"des\": \"长按1.5秒切换聆听模式\"\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"name\": \"英文\",\n" +
                    "                \"key\": \"en_US\",\n" +
                    "                \"title\": \"Listening modes\",\n" +
                    "                \"des\": \"Touch and hold for 1.5 second to switch the listening modes\"\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"name\": \"繁中\",\n" +
                    "                \"key\": \"zh_HK\",\n" +
                    "                \"title\": \"聆聽模式\",\n" +
                    "                \"des\": \"長按 1.5 秒切換聆听模式\"\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"name\": \"德语\",\n" +
                    "                \"key\": \"de_DE\",\n" +
                    "                \"title\": \"Anhörungsmodi\",\n" +
                    "                \"des\": \"Halten Sie die Taste 1.5 Sekunden lang gedrückt, um die Hörmodi zu wechseln\"\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"name\": \"俄语\",\n" +
                    "                \"key\": \"be\",\n" +
                    "                \"title\": \"Режимы прослушивания\",\n" +
                    "                \"des\": \"Коснитесь и удерживайте в течение 1.5 секунд, чтобы переключить режимы прослушиванияs\"\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"name\": \"日语\",\n" +
                    "                \"key\": \"ja_JP\",\n" +
                    "                \"title\": \"リスニングモード\",\n" +
                    "                \"des\": \"タッチして、そのまま1.5秒間長押しし、リスニングモードを切り替えます\"\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"name\": \"韩语\",\n" +
                    "                \"key\": \"KR\",\n" +
                    "                \"title\": \"청음 모드\",\n" +
                    "                \"des\": \"1.5초간 길게 눌러 청음 모드 변경\"\n" +
                    "            }\n" +
                    "        ]\n" +
                    "    }\n" +
                    "]";
        } else if (productId.equals("9")) {
            // Gives four steps for id "9": playback, phone call, voice control and listening
            // modes, with no ear-tip or fit step. The description text matches the same steps
            // under id "6" word for word, except for spacing in the English "Play / Pause". Each
            // step points to its own image path, which is never reused from another product. Every
            // earguideImg value is a path starting with a slash, with no scheme or host, so it
            // cannot be loaded as it stands without a base address.
            return "[\n" +
                    "    {\n" +
                    "        \"id\": 1670487344416,\n" +
                    "        \"earguideImg\": \"/profile/upload/2023/02/28/20230228152005A018.gif\",\n" +
                    "        \"desList\": [\n" +
                    "            {\n" +
                    "                \"name\": \"中文\",\n" +
                    "                \"key\": \"zh_CN\",\n" +
                    "                \"title\": \"播放（默认设置）\",\n" +
                    "                \"des\": \"播放 / 暂停 ：双击任一耳机\"\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"name\": \"英文\",\n" +
                    "                \"key\": \"en_US\",\n" +
                    "                \"title\": \"Playback (Default)\",\n" +
                    "                \"des\": \"Play / Pause: Double tap on L/R headphone\"\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"name\": \"繁中\",\n" +
                    "                \"key\": \"zh_HK\",\n" +
                    "                \"title\": \"播放（默認設置）\",\n" +
                    "                \"des\": \"播放 / 暫停：雙擊任一耳機\"\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"name\": \"德语\",\n" +
                    "                \"key\": \"de_DE\",\n" +
                    "                \"title\": \"Wiedergabe (Standard)\",\n" +
                    "                \"des\": \"Wiedergabe / Anhalten: Doppeltes Tippen auf die Mitte des Schafts an einem der beiden Kopfhörer\"\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"name\": \"俄语\",\n" +
                    "                \"key\": \"be\",\n" +
                    "                \"title\": \"Воспроизведение (по умолчанию)\",\n" +
                    "                \"des\": \"Воспроизвести / Пауза: Дважды коснитесь наушников L/R\"\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"name\": \"日语\",\n" +
                    "                \"key\": \"ja_JP\",\n" +
                    "                \"title\": \"再生（デフォルト）\",\n" +
                    "                \"des\": \"再生 / 一時停止：L/R（左/右）のヘッドフォンをダブルタップします\"\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"name\": \"韩语\",\n" +
                    "                \"key\": \"KR\",\n" +
                    "                \"title\": \"재생(기본값)\",\n" +
                    "                \"des\": \"재생 / 일시정지: 왼쪽/오른쪽 이어폰 2번 클릭\"\n" +
                    "            }\n" +
                    "        ]\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"id\": 1670487034295,\n" +
                    "        \"earguideImg\": \"/profile/upload/2023/02/28/20230228152017A019.gif\",\n" +
                    "        \"desList\": [\n" +
                    "            {\n" +
                    "                \"name\": \"中文\",\n" +
                    "                \"key\": \"zh_CN\",\n" +
                    "                \"title\": \"通话\",\n" +
                    "                \"des\": \"接听 / 挂断：双击任一耳机\"\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"name\": \"英文\",\n" +
                    "                \"key\": \"en_US\",\n" +
                    "                \"title\": \"Phone Call\",\n" +
                    "                \"des\": \"Answer / Hang Up: Double tap on L/R headphone\"\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"name\": \"繁中\",\n" +
                    "                \"key\": \"zh_HK\",\n" +
                    "                \"title\": \"通話\",\n" +
                    "                \"des\": \"接聽 / 掛斷：雙擊任一耳機\"\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"name\": \"德语\",\n" +
                    "                \"key\": \"de_DE\",\n" +
                    "                \"title\": \"Telefonanruf\",\n" +
                    "                \"des\": \"Antworten / Zurückweisen: Doppeltippen auf den L/R-Kopfhörer\"\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"name\": \"俄语\",\n" +
                    "                \"key\": \"be\",\n" +
                    "                \"title\": \"Телефонные звонки\",\n" +
                    "                \"des\": \"Ответить / Положить трубку: Дважды коснитесь наушников L/R\"\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"name\": \"日语\",\n" +
                    "                \"key\": \"ja_JP\",\n" +
                    "                \"title\": \"通話\",\n" +
                    "                \"des\": \"電話に出る / 通話を切る：L/R（左/右）のヘッドフォンをダブルタップします\"\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"name\": \"韩语\",\n" +
                    "                \"key\": \"KR\",\n" +
                    "                \"title\": \"전화 통화\",\n" +
                    "                \"des\": \"전화 받기 / 끊기: 왼쪽/오른쪽 이어폰 2번 클릭\"\n" +
                    "            }\n" +
                    "        ]\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"id\": 1671443885197,\n" +
                    "        \"earguideImg\": \"/profile/upload/2023/02/28/20230228152023A020.gif\",\n" +
                    "        \"desList\": [\n" +
                    "            {\n" +
                    "                \"name\": \"中文\",\n" +
                    "                \"key\": \"zh_CN\",\n" +
                    "                \"title\": \"启动语音助手（默认设置）\",\n" +
                    "                \"des\": \"启动语音助手：三击任一耳机\"\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"name\": \"英文\",\n" +
                    "                \"key\": \"en_US\",\n" +
                    "                \"title\": \"Voice control on cellphone (Default)\",\n" +
                    "                \"des\": \"Voice control on cellphone: Triple tap on L/R headphone\"\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"name\": \"繁中\",\n" +
                    "                \"key\": \"zh_HK\",\n" +
                    "                \"title\": \"啟動語音助手（默認設置）\",\n" +
                    "                \"des\": \"啟動語音助手：三擊任一耳機\"\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"name\": \"德语\",\n" +
                    "                \"key\": \"de_DE\",\n" +
                    "                \"title\": \"Stimmsteuerung (Standard)\",\n" +
                    "                \"des\": \"Stimmsteuerung auf dem Handy: 3 Mal auf die Mitte des Schafts an einem der beiden Kopfhörer tippen\"\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"name\": \"俄语\",\n" +
                    "                \"key\": \"be\",\n" +
                    "                \"title\": \"Голосовое управление (по умолчанию)\",\n" +
                    "                \"des\": \"Голосовое управление на мобильном телефоне: 3 раза коснитесь наушников L / R\"\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"name\": \"日语\",\n" +
                    "                \"key\": \"ja_JP\",\n" +
                    "                \"title\": \"音声コントロール（デフォルト）\",\n" +
                    "                \"des\": \"携帯電話側の音声コントロール L/R（左/右）のヘッドフォンを3回タップします'\"\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"name\": \"韩语\",\n" +
                    "                \"key\": \"KR\",\n" +
                    "                \"title\": \"음성 컨트롤(기본값)\",\n" +
                    "                \"des\": \"음성 컨트롤: 양쪽 이어폰의 기둥 중앙부를 3번 클릭\"\n" +
                    "            }\n" +
                    "        ]\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"id\": 1671443921797,\n" +
                    "        \"earguideImg\": \"/profile/upload/2023/02/28/20230228152031A021.gif\",\n" +
                    "        \"desList\": [\n" +
                    "            {\n" +
                    "                \"name\": \"中文\",\n" +
                    "                \"key\": \"zh_CN\",\n" +
                    "                \"title\": \"聆听模式\",\n" +
                    "                \"des\": \"长按1.5秒切换聆听模式\"\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"name\": \"英文\",\n" +
                    "                \"key\": \"en_US\",\n" +
                    "                \"title\": \"Listening modes\",\n" +
                    "                \"des\": \"Touch and hold for 1.5 second to switch the listening modes\"\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"name\": \"繁中\",\n" +
                    "                \"key\": \"zh_HK\",\n" +
                    "                \"title\": \"聆聽模式\",\n" +
                    "                \"des\": \"長按 1.5 秒切換聆听模式\"\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"name\": \"德语\",\n" +
                    "                \"key\": \"de_DE\",\n" +
                    "                \"title\": \"Anhörungsmodi\",\n" +
                    "                \"des\": \"Halten Sie die Taste 1.5 Sekunden lang gedrückt, um die Hörmodi zu wechseln\"\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"name\": \"俄语\",\n" +
                    "                \"key\": \"be\",\n" +
                    "                \"title\": \"Режимы прослушивания\",\n" +
                    "                \"des\": \"Коснитесь и удерживайте в течение 1.5 секунд, чтобы переключить режимы прослушиванияs\"\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"name\": \"日语\",\n" +
                    "                \"key\": \"ja_JP\",\n" +
                    "                \"title\": \"リスニングモード\",\n" +
                    "                \"des\": \"タッチして、そのまま1.5秒間長押しし、リスニングモードを切り替えます\"\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"name\": \"韩语\",\n" +
                    "                \"key\": \"KR\",\n" +
                    "                \"title\": \"청음 모드\",\n" +
                    "                \"des\": \"1.5초간 길게 눌러 청음 모드 변경\"\n" +
                    "            }\n" +
                    "        ]\n" +
                    "    }\n" +
                    "]";
        } else if (productId.equals("10")) {
            // Gives five steps for id "10": fit, playback, phone call, voice control and listening
            // modes. The fit descriptions contain a Java escape that leaves a doubled backslash
            // before n in the JSON. After JSON parsing, that becomes a literal backslash followed
            // by n, not a line break. So the two numbered instructions appear on separate lines
            // only if the code showing them turns that pair into a newline. The same holds for the
            // fit step under id "6".
            return "[\n" +
                    "    {\n" +
                    "        \"id\": 1670077883415,\n" +
                    "        \"earguideImg\": \"/profile/upload/2023/03/01/20230301110151A036.gif\",\n" +
                    "        \"desList\": [\n" +
                    "            {\n" +
                    "                \"name\": \"中文\",\n" +
                    "                \"key\": \"zh_CN\",\n" +
                    "                \"title\": \"佩戴\",\n" +
                    "                \"des\": \"①选择耳道口舒适的位置将耳塞戴上 \\\\n②通话麦克风旋转至嘴角方向，并露出耳机下方的麦克风孔\"\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"name\": \"英文\",\n" +
                    "                \"key\": \"en_US\",\n" +
                    "                \"title\": \"Fit\",\n" +
                    "                \"des\": \"① Put headphone on in comfortable position in the ear  \\\\n② Turn the talking mic towards the mouth, and leave the earbud uncovered.\"\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"name\": \"繁中\",\n" +
                    "                \"key\": \"zh_HK\",\n" +
                    "                \"title\": \"佩戴\",\n" +
                    "                \"des\": \"①選擇耳道口舒適的位置將耳塞戴上  \\\\n②將通話麥克風旋轉至嘴角方向，並露出耳機下方的麥克風孔\"\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"name\": \"德语\",\n" +
                    "                \"key\": \"de_DE\",\n" +
                    "                \"title\": \"Übereinstimmung\",\n" +
                    "                \"des\": \"① Kopfhörer in bequemer Position im Ohr aufsetzen.  \\\\n② Drehen Sie das Sprechmikrofon in Richtung Mund, und lassen Sie den Ohrhörer unbedeckt\"\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"name\": \"俄语\",\n" +
                    "                \"key\": \"be\",\n" +
                    "                \"title\": \"Использование\",\n" +
                    "                \"des\": \"① Поместите наушники в удобное положение в ухе. \\\\n② Поверните микрофон ко рту и не закрывайте наушник\"\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"name\": \"日语\",\n" +
                    "                \"key\": \"ja_JP\",\n" +
                    "                \"title\": \"確実な装着\",\n" +
                    "                \"des\": \"①耳の中で快適な位置にヘッドフォンを入れます \\\\n②通話マイクを口に向け、カナル型イヤフォンの覆いを外したままにします\"\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"name\": \"韩语\",\n" +
                    "                \"key\": \"KR\",\n" +
                    "                \"title\": \"착용\",\n" +
                    "                \"des\": \"① 이어폰을 귀의 편안한 위치에 착용합니다    \\\\n② 통화용 마이크를 입쪽으로 가까이 위치시키고, 마이크가 가려지지 않도록 착용합니다\"\n" +
                    "            }\n" +
                    "        ]\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"id\": 1670077841820,\n" +
                    "        \"earguideImg\": \"/profile/upload/2023/03/01/20230301110040A031.gif\",\n" +
                    "        \"desList\": [\n" +
                    "            {\n" +
                    "                \"name\": \"中文\",\n" +
                    "                \"key\": \"zh_CN\",\n" +
                    "                \"title\": \"播放（默认设置）\",\n" +
                    "                \"des\": \"播放 / 暂停 ：双击任一耳机\"\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"name\": \"英文\",\n" +
                    "                \"key\": \"en_US\",\n" +
                    "                \"title\": \"Playback (Default)\",\n" +
                    "                \"des\": \"Play / Pause: Double tap on L/R headphone\"\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"name\": \"繁中\",\n" +
                    "                \"key\": \"zh_HK\",\n" +
                    "                \"title\": \"播放（默認設置）\",\n" +
                    "                \"des\": \"播放 / 暫停：雙擊任一耳機\"\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"name\": \"德语\",\n" +
                    "                \"key\": \"de_DE\",\n" +
                    "                \"title\": \"Wiedergabe (Standard)\",\n" +
                    "                \"des\": \"Wiedergabe / Anhalten: Doppeltes Tippen auf die Mitte des Schafts an einem der beiden Kopfhörer\"\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"name\": \"俄语\",\n" +
                    "                \"key\": \"be\",\n" +
                    "                \"title\": \"Воспроизведение (по умолчанию)\",\n" +
                    "                \"des\": \"Воспроизвести / Пауза: Дважды коснитесь наушников L/R\"\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"name\": \"日语\",\n" +
                    "                \"key\": \"ja_JP\",\n" +
                    "                \"title\": \"再生（デフォルト）\",\n" +
                    "                \"des\": \"再生 / 一時停止：L/R（左/右）のヘッドフォンをダブルタップします\"\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"name\": \"韩语\",\n" +
                    "                \"key\": \"KR\",\n" +
                    "                \"title\": \"재생(기본값)\",\n" +
                    "                \"des\": \"재생 / 일시정지: 왼쪽/오른쪽 이어폰 2번 클릭\"\n" +
                    "            }\n" +
                    "        ]\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"id\": 1671443647704,\n" +
                    "        \"earguideImg\": \"/profile/upload/2023/03/01/20230301110245A037.gif\",\n" +
                    "        \"desList\": [\n" +
                    "            {\n" +
                    "                \"name\": \"中文\",\n" +
                    "                \"key\": \"zh_CN\",\n" +
                    "                \"title\": \"通话\",\n" +
                    "                \"des\": \"接听 / 挂断：双击任一耳机\"\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"name\": \"英文\",\n" +
                    "                \"key\": \"en_US\",\n" +
                    "                \"title\": \"Phone Call\",\n" +
                    "                \"des\": \"Answer / Hang Up: Double tap on L/R headphone\"\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"name\": \"繁中\",\n" +
                    "                \"key\": \"zh_HK\",\n" +
                    "                \"title\": \"通話\",\n" +
                    "                \"des\": \"接聽 / 掛斷：雙擊任一耳機\"\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"name\": \"德语\",\n" +
                    "                \"key\": \"de_DE\",\n" +
                    "                \"title\": \"Telefonanruf\",\n" +
                    "                \"des\": \"Antworten / Zurückweisen: Doppeltippen auf den L/R-Kopfhörer\"\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"name\": \"俄语\",\n" +
                    "                \"key\": \"be\",\n" +
                    "                \"title\": \"Телефонные звонки\",\n" +
                    "                \"des\": \"Ответить / Положить трубку: Дважды коснитесь наушников L/R\"\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"name\": \"日语\",\n" +
                    "                \"key\": \"ja_JP\",\n" +
                    "                \"title\": \"通話\",\n" +
                    "                \"des\": \"電話に出る / 通話を切る：L/R（左/右）のヘッドフォンをダブルタップします\"\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"name\": \"韩语\",\n" +
                    "                \"key\": \"KR\",\n" +
                    "                \"title\": \"전화 통화\",\n" +
                    "                \"des\": \"전화 받기 / 끊기: 왼쪽/오른쪽 이어폰 2번 클릭\"\n" +
                    "            }\n" +
                    "        ]\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"id\": 1671443683826,\n" +
                    "        \"earguideImg\": \"/profile/upload/2023/03/01/20230301110257A038.gif\",\n" +
                    "        \"desList\": [\n" +
                    "            {\n" +
                    "                \"name\": \"中文\",\n" +
                    "                \"key\": \"zh_CN\",\n" +
                    "                \"title\": \"启动语音助手（默认设置）\",\n" +
                    "                \"des\": \"启动语音助手：三击任一耳机\"\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"name\": \"英文\",\n" +
                    "                \"key\": \"en_US\",\n" +
                    "                \"title\": \"Voice control on cellphone (Default)\",\n" +
                    "                \"des\": \"Voice control on cellphone: Triple tap on L/R headphone\"\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"name\": \"繁中\",\n" +
                    "                \"key\": \"zh_HK\",\n" +
                    "                \"title\": \"啟動語音助手（默認設置）\",\n" +
                    "                \"des\": \"啟動語音助手：三擊任一耳機\"\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"name\": \"德语\",\n" +
                    "                \"key\": \"de_DE\",\n" +
                    "                \"title\": \"Stimmsteuerung (Standard)\",\n" +
                    "                \"des\": \"Stimmsteuerung auf dem Handy: 3 Mal auf die Mitte des Schafts an einem der beiden Kopfhörer tippen\"\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"name\": \"俄语\",\n" +
                    "                \"key\": \"be\",\n" +
                    "                \"title\": \"Голосовое управление (по умолчанию)\",\n" +
                    "                \"des\": \"Голосовое управление на мобильном телефоне: 3 раза коснитесь наушников L / R\"\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"name\": \"日语\",\n" +
                    "                \"key\": \"ja_JP\",\n" +
                    "                \"title\": \"音声コントロール（デフォルト）\",\n" +
                    "                \"des\": \"携帯電話側の音声コントロール L/R（左/右）のヘッドフォンを3回タップします'\"\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"name\": \"韩语\",\n" +
                    "                \"key\": \"KR\",\n" +
                    "                \"title\": \"음성 컨트롤(기본값)\",\n" +
                    "                \"des\": \"음성 컨트롤: 양쪽 이어폰의 기둥 중앙부를 3번 클릭\"\n" +
                    "            }\n" +
                    "        ]\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"id\": 1671443745335,\n" +
                    "        \"earguideImg\": \"/profile/upload/2023/03/01/20230301110116A034.gif\",\n" +
                    "        \"desList\": [\n" +
                    "            {\n" +
                    "                \"name\": \"中文\",\n" +
                    "                \"key\": \"zh_CN\",\n" +
                    "                \"title\": \"聆听模式\",\n" +
                    "                \"des\": \"长按1.5秒切换聆听模式\"\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"name\": \"英文\",\n" +
                    "                \"key\": \"en_US\",\n" +
                    "                \"title\": \"Listening modes\",\n" +
                    "                \"des\": \"Touch and hold for 1.5 second to switch the listening modes\"\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"name\": \"繁中\",\n" +
                    "                \"key\": \"zh_HK\",\n" +
                    "                \"title\": \"聆聽模式\",\n" +
                    "                \"des\": \"長按 1.5 秒切換聆听模式\"\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"name\": \"德语\",\n" +
                    "                \"key\": \"de_DE\",\n" +
                    "                \"title\": \"Anhörungsmodi\",\n" +
                    "                \"des\": \"Halten Sie die Taste 1.5 Sekunden lang gedrückt, um die Hörmodi zu wechseln\"\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"name\": \"俄语\",\n" +
                    "                \"key\": \"be\",\n" +
                    "                \"title\": \"Режимы прослушивания\",\n" +
                    "                \"des\": \"Коснитесь и удерживайте в течение 1.5 секунд, чтобы переключить режимы прослушиванияs\"\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"name\": \"日语\",\n" +
                    "                \"key\": \"ja_JP\",\n" +
                    "                \"title\": \"リスニングモード\",\n" +
                    "                \"des\": \"タッチして、そのまま1.5秒間長押しし、リスニングモードを切り替えます\"\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"name\": \"韩语\",\n" +
                    "                \"key\": \"KR\",\n" +
                    "                \"title\": \"청음 모드\",\n" +
                    "                \"des\": \"1.5초간 길게 눌러 청음 모드 변경\"\n" +
                    "            }\n" +
                    "        ]\n" +
                    "    }\n" +
                    "]";
        }
        // Reached for any id other than "6", "9" or "10", including an empty string. The result
        // has zero characters, not the text of an empty JSON array. A caller that parses it as
        // JSON gets no array at all, so the empty result has to be checked before parsing.
        return "";
    }
}
