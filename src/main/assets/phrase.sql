-- Phrase database (DataAdapter kind 3): schema and a small sample.
-- chinese and korean hold the same foreign text; search is vietnamese without diacritics.
CREATE TABLE category (id INTEGER PRIMARY KEY, vietnamese TEXT);
CREATE TABLE phrase (id INTEGER PRIMARY KEY, categoryId TEXT, chinese TEXT, korean TEXT, pinyin TEXT, vietnamese TEXT, voice TEXT, search TEXT, favorite INTEGER DEFAULT 0);
-- Phrases of the other topics; categoryId i + 1 is app.categories.CategoryNames.CATEGORIES[i].
CREATE TABLE sub (id INTEGER PRIMARY KEY, categoryId TEXT, chinese TEXT, korean TEXT, pinyin TEXT, vietnamese TEXT, voice TEXT, search TEXT, favorite INTEGER DEFAULT 0);
-- Points per category and skill; mistake counts the sessions done without a mistake.
CREATE TABLE statistic (categoryId INTEGER PRIMARY KEY, listening INTEGER DEFAULT 0, speaking INTEGER DEFAULT 0, reading INTEGER DEFAULT 0, writing INTEGER DEFAULT 0, mistake INTEGER DEFAULT 0);
INSERT INTO category (id, vietnamese) VALUES (1, 'Chào hỏi');
INSERT INTO category (id, vietnamese) VALUES (2, 'Số đếm');
INSERT INTO category (id, vietnamese) VALUES (3, 'Mua sắm');
INSERT INTO phrase (id, categoryId, chinese, korean, pinyin, vietnamese, voice, search, favorite) VALUES (1, '1', '你好', '你好', 'nǐ hǎo', 'Xin chào', 'ni_hao', 'Xin chao', 0);
INSERT INTO phrase (id, categoryId, chinese, korean, pinyin, vietnamese, voice, search, favorite) VALUES (2, '1', '谢谢', '谢谢', 'xiè xie', 'Cảm ơn', 'xie_xie', 'Cam on', 1);
INSERT INTO phrase (id, categoryId, chinese, korean, pinyin, vietnamese, voice, search, favorite) VALUES (3, '1', '再见', '再见', 'zài jiàn', 'Tạm biệt', 'zai_jian', 'Tam biet', 0);
INSERT INTO phrase (id, categoryId, chinese, korean, pinyin, vietnamese, voice, search, favorite) VALUES (4, '1', '对不起', '对不起', 'duì bu qǐ', 'Xin lỗi', 'dui_bu_qi', 'Xin loi', 0);
INSERT INTO phrase (id, categoryId, chinese, korean, pinyin, vietnamese, voice, search, favorite) VALUES (5, '1', '你叫什么名字？', '你叫什么名字？', 'nǐ jiào shén me míng zi?', 'Bạn tên là gì?', 'ni_jiao_shen_me_ming_zi', 'Ban ten la gi?', 0);
INSERT INTO phrase (id, categoryId, chinese, korean, pinyin, vietnamese, voice, search, favorite) VALUES (6, '2', '一', '一', 'yī', 'Một', 'yi', 'Mot', 0);
INSERT INTO phrase (id, categoryId, chinese, korean, pinyin, vietnamese, voice, search, favorite) VALUES (7, '2', '二', '二', 'èr', 'Hai', 'er', 'Hai', 0);
INSERT INTO phrase (id, categoryId, chinese, korean, pinyin, vietnamese, voice, search, favorite) VALUES (8, '2', '三', '三', 'sān', 'Ba', 'san', 'Ba', 0);
INSERT INTO phrase (id, categoryId, chinese, korean, pinyin, vietnamese, voice, search, favorite) VALUES (9, '2', '十', '十', 'shí', 'Mười', 'shi', 'Muoi', 0);
INSERT INTO phrase (id, categoryId, chinese, korean, pinyin, vietnamese, voice, search, favorite) VALUES (10, '3', '多少钱？', '多少钱？', 'duō shǎo qián?', 'Bao nhiêu tiền?', 'duo_shao_qian', 'Bao nhieu tien?', 0);
INSERT INTO phrase (id, categoryId, chinese, korean, pinyin, vietnamese, voice, search, favorite) VALUES (11, '3', '太贵了', '太贵了', 'tài guì le', 'Đắt quá', 'tai_gui_le', 'Dat qua', 0);
INSERT INTO phrase (id, categoryId, chinese, korean, pinyin, vietnamese, voice, search, favorite) VALUES (12, '3', '便宜一点吧', '便宜一点吧', 'pián yi yì diǎn ba', 'Rẻ một chút đi', 'pian_yi_yi_dian_ba', 'Re mot chut di', 0);
INSERT INTO phrase (id, categoryId, chinese, korean, pinyin, vietnamese, voice, search, favorite) VALUES (13, '3', '我要这个', '我要这个', 'wǒ yào zhè ge', 'Tôi muốn cái này', 'wo_yao_zhe_ge', 'Toi muon cai nay', 0);
INSERT INTO sub (id, categoryId, chinese, korean, pinyin, vietnamese, voice, search, favorite) VALUES (1, '2', '音乐', '音乐', 'yīn yuè', 'Âm nhạc', NULL, 'Am nhac', 0);
INSERT INTO sub (id, categoryId, chinese, korean, pinyin, vietnamese, voice, search, favorite) VALUES (2, '2', '唱歌', '唱歌', 'chàng gē', 'Hát', NULL, 'Hat', 1);
INSERT INTO sub (id, categoryId, chinese, korean, pinyin, vietnamese, voice, search, favorite) VALUES (3, '2', '吉他', '吉他', 'jí tā', 'Đàn ghi-ta', NULL, 'Dan ghi-ta', 0);
INSERT INTO sub (id, categoryId, chinese, korean, pinyin, vietnamese, voice, search, favorite) VALUES (4, '2', '歌手', '歌手', 'gē shǒu', 'Ca sĩ', NULL, 'Ca si', 0);
INSERT INTO sub (id, categoryId, chinese, korean, pinyin, vietnamese, voice, search, favorite) VALUES (5, '4', '面包', '面包', 'miàn bāo', 'Bánh mì', NULL, 'Banh mi', 0);
INSERT INTO sub (id, categoryId, chinese, korean, pinyin, vietnamese, voice, search, favorite) VALUES (6, '4', '蛋糕', '蛋糕', 'dàn gāo', 'Bánh ngọt', NULL, 'Banh ngot', 0);
INSERT INTO sub (id, categoryId, chinese, korean, pinyin, vietnamese, voice, search, favorite) VALUES (7, '4', '饺子', '饺子', 'jiǎo zi', 'Sủi cảo', NULL, 'Sui cao', 0);
INSERT INTO sub (id, categoryId, chinese, korean, pinyin, vietnamese, voice, search, favorite) VALUES (8, '4', '月饼', '月饼', 'yuè bing', 'Bánh trung thu', NULL, 'Banh trung thu', 0);
INSERT INTO sub (id, categoryId, chinese, korean, pinyin, vietnamese, voice, search, favorite) VALUES (9, '11', '足球', '足球', 'zú qiú', 'Bóng đá', NULL, 'Bong da', 0);
INSERT INTO sub (id, categoryId, chinese, korean, pinyin, vietnamese, voice, search, favorite) VALUES (10, '11', '球门', '球门', 'qiú mén', 'Khung thành', NULL, 'Khung thanh', 0);
INSERT INTO sub (id, categoryId, chinese, korean, pinyin, vietnamese, voice, search, favorite) VALUES (11, '11', '守门员', '守门员', 'shǒu mén yuán', 'Thủ môn', NULL, 'Thu mon', 0);
INSERT INTO sub (id, categoryId, chinese, korean, pinyin, vietnamese, voice, search, favorite) VALUES (12, '11', '进球', '进球', 'jìn qiú', 'Ghi bàn', NULL, 'Ghi ban', 0);
INSERT INTO statistic (categoryId, listening, speaking, reading, writing, mistake) VALUES (1, 3, 1, 2, 0, 1);
INSERT INTO statistic (categoryId, listening, speaking, reading, writing, mistake) VALUES (2, 1, 0, 0, 2, 0);
