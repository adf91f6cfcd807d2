-- Grammar database (DataAdapter kind 2): schema and a small sample.
CREATE TABLE grammar (id INTEGER PRIMARY KEY, phrase TEXT, description TEXT, favorites INTEGER DEFAULT 0);
INSERT INTO grammar (id, phrase, description, favorites) VALUES (1, 'Câu chữ 是 (shì)', 'A 是 B: A là B. Ví dụ: 我是学生。Wǒ shì xuésheng. Tôi là học sinh.', 0);
INSERT INTO grammar (id, phrase, description, favorites) VALUES (2, 'Câu hỏi với 吗 (ma)', 'Thêm 吗 vào cuối câu trần thuật để hỏi có hay không. Ví dụ: 你忙吗？Nǐ máng ma? Bạn có bận không?', 1);
INSERT INTO grammar (id, phrase, description, favorites) VALUES (3, 'Phủ định với 不 (bù)', '不 đứng trước động từ hoặc tính từ để phủ định. Ví dụ: 我不去。Wǒ bú qù. Tôi không đi.', 0);
INSERT INTO grammar (id, phrase, description, favorites) VALUES (4, 'Trợ từ 的 (de)', '的 nối định ngữ với danh từ, thường chỉ sở hữu. Ví dụ: 我的书 wǒ de shū: sách của tôi.', 0);
