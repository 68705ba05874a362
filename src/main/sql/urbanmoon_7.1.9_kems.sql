-- The app's main content database, asset urbanmoon_7.1.9_kems.sqlite (databasehelper copies it on
-- first start; databasehelper_temp works on a copy of it). The build runs this file with sqlite3.
-- Column order matters where the code reads SELECT * by position. Ids, flags and counts are
-- INTEGER/REAL so that synced text values compare as numbers. Every table the sync writes to has
-- ACTIVE (its soft delete) and an INTEGER PRIMARY KEY (its insert-or-replace key).
-- Image URL columns hold paths relative to the server base; image blob columns start NULL.
-- Dates are 'yyyy-MM-dd HH:mm:ss': current rows run 2025-01-01 .. 2030-12-31, expired ones lie in 2020.

PRAGMA user_version = 1;

CREATE TABLE android_metadata (locale TEXT);
INSERT INTO android_metadata VALUES ('en_US');

-- versionid 1 = data version, 2 = advertisement version (read in rowid order, no ORDER BY).
CREATE TABLE Version (
	versionid INTEGER PRIMARY KEY,
	versionNumber REAL,
	FORCECLOSE INTEGER
);
INSERT INTO Version VALUES (1, 1, 0);
INSERT INTO Version VALUES (2, 1, 0);

-- Exactly 11 columns: the listing queries read a computed column at position 11.
-- A root category has CLIENT_PARENT_CAT_ID = CLIENT_CAT_ID. RGBA is "r,g,b,a".
CREATE TABLE TB_UM_CATEGORIES (
	CLIENT_CAT_ID INTEGER PRIMARY KEY,
	CLIENT_CAT_NAME TEXT,
	CLIENT_CAT_NAME_A TEXT,
	CLIENT_PARENT_CAT_ID INTEGER,
	CAT_IMAGE_RETINA TEXT,
	CAT_IMAGE_NORMAL TEXT,
	DISPLAY_ORDER INTEGER,
	ACTIVE INTEGER,
	CAT_IMAGE_OBJECT BLOB,
	RGBA TEXT,
	ISAPPROVED INTEGER
);
INSERT INTO TB_UM_CATEGORIES VALUES (44, 'What''s New', 'ما الجديد', 44, 'images/category_44.png', 'images/category_44.png', 1, 1, NULL, '20,150,80,255', 1);
INSERT INTO TB_UM_CATEGORIES VALUES (1, 'Food & Drink', 'طعام وشراب', 1, 'images/category_1.png', 'images/category_1.png', 2, 1, NULL, '200,30,30,255', 1);
INSERT INTO TB_UM_CATEGORIES VALUES (3, 'Hotels', 'فنادق', 3, 'images/category_3.png', 'images/category_3.png', 3, 1, NULL, '30,90,200,255', 1);
INSERT INTO TB_UM_CATEGORIES VALUES (4, 'Events', 'فعاليات', 4, 'images/category_4.png', 'images/category_4.png', 4, 1, NULL, '120,40,160,255', 1);
INSERT INTO TB_UM_CATEGORIES VALUES (43, 'Editor''s Pick', 'اختيار المحرر', 43, 'images/category_43.png', 'images/category_43.png', 5, 1, NULL, '230,140,20,255', 1);
INSERT INTO TB_UM_CATEGORIES VALUES (10, 'Cafes', 'مقاهي', 1, 'images/category_10.png', 'images/category_10.png', 1, 1, NULL, '200,30,30,255', 1);
INSERT INTO TB_UM_CATEGORIES VALUES (11, 'Burgers', 'برغر', 1, 'images/category_11.png', 'images/category_11.png', 2, 1, NULL, '200,30,30,255', 1);
INSERT INTO TB_UM_CATEGORIES VALUES (100, 'Coffee Shops', 'محلات القهوة', 10, 'images/category_100.png', 'images/category_100.png', 1, 1, NULL, '200,30,30,255', 1);
INSERT INTO TB_UM_CATEGORIES VALUES (101, 'Tea Houses', 'بيوت الشاي', 10, 'images/category_101.png', 'images/category_101.png', 2, 1, NULL, '200,30,30,255', 1);
INSERT INTO TB_UM_CATEGORIES VALUES (1010, 'Herbal Tea', 'شاي الأعشاب', 101, 'images/category_1010.png', 'images/category_1010.png', 1, 1, NULL, '200,30,30,255', 1);

CREATE TABLE TB_UM_CLIENT (
	CLIENT_ID INTEGER PRIMARY KEY,
	CLIENT_NAME TEXT,
	CLIENT_NAME_A TEXT,
	CLIENT_BRIEF_INFO TEXT,
	CLIENT_BRIEF_INFO_A TEXT,
	CLIENT_DETAIL_INFO TEXT,
	CLIENT_DETAIL_INFO_A TEXT,
	CLIENT_IMAGE_RETINA TEXT,
	CLIENT_IMAGE_NORMAL TEXT,
	ACTIVE INTEGER,
	CLIENT_IMAGE_OBJECT BLOB,
	CLIENT_STICKY TEXT,
	CLIENT_LIKE_COUNT REAL,
	CLIENT_DISLIKE_COUNT REAL,
	CLIENT_LIKE_ACTION INTEGER,
	ISFAVORITE INTEGER,
	ISAPPROVED INTEGER,
	CLIENT_IMAGE_ANDROID TEXT,
	INSTAGRAM TEXT,
	FACEBOOK TEXT,
	TWITTER TEXT,
	RATINGCOUNT INTEGER,
	RATINGAVG REAL,
	FEATUREDNOTE TEXT,
	FEATUREDNOTE_A TEXT,
	CLIENT_FEATURED_IMG_AND TEXT,
	CLIENT_FEATURED_IMG_DATA BLOB
);
INSERT INTO TB_UM_CLIENT VALUES (1, 'Blue Cup Cafe', 'مقهى الكوب الأزرق', 'Coffee and cakes', 'قهوة وكعك', 'A friendly cafe with three branches in the city.', 'مقهى ودود بثلاثة فروع في المدينة.', 'images/client_1.png', 'images/client_1.png', 1, NULL, '', 12, 1, 0, 0, 1, 'images/client_1.png', 'https://www.instagram.com/bluecupcafe', 'https://www.facebook.com/bluecupcafe', 'https://twitter.com/bluecupcafe', 2, 4.5, 'Fresh roast every morning', 'تحميص طازج كل صباح', 'images/client_1_featured.png', NULL);
INSERT INTO TB_UM_CLIENT VALUES (2, 'Burger Point', 'نقطة البرغر', 'Grilled burgers', 'برغر مشوي', 'Burgers grilled to order.', 'برغر مشوي حسب الطلب.', 'images/client_2.png', 'images/client_2.png', 1, NULL, '', 5, 0, 0, 0, 1, 'images/client_2.png', '', '', '', 0, 0, '', '', '', NULL);
INSERT INTO TB_UM_CLIENT VALUES (3, 'Grand Palm Hotel', 'فندق النخلة الكبير', 'Sea view hotel', 'فندق مطل على البحر', 'A hotel by the sea with a ballroom for events.', 'فندق على البحر مع قاعة للفعاليات.', 'images/client_3.png', 'images/client_3.png', 1, NULL, '', 8, 2, 0, 0, 1, 'images/client_3.png', '', 'https://www.facebook.com/grandpalmhotel', '', 0, 0, '', '', '', NULL);
INSERT INTO TB_UM_CLIENT VALUES (4, 'Leaf & Kettle', 'الورقة والإبريق', 'Herbal teas', 'شاي الأعشاب', 'Loose herbal teas brewed by the pot.', 'شاي أعشاب يحضر بالإبريق.', 'images/client_4.png', 'images/client_4.png', 1, NULL, '', 0, 0, 0, 0, 1, 'images/client_4.png', '', '', '', 0, 0, '', '', '', NULL);
INSERT INTO TB_UM_CLIENT VALUES (5, 'Corner Coffee', 'قهوة الزاوية', 'Coffee to go', 'قهوة للطريق', 'Quick coffee at a fair price.', 'قهوة سريعة بسعر مناسب.', 'images/client_5.png', 'images/client_5.png', 1, NULL, '', 3, 0, 0, 0, 1, 'images/client_5.png', '', '', '', 0, 0, '', '', '', NULL);
INSERT INTO TB_UM_CLIENT VALUES (6, 'Daily Grind', 'الطحنة اليومية', 'Beans and espresso', 'حبوب وإسبريسو', 'Freshly ground beans by the bag.', 'حبوب مطحونة طازجة بالكيس.', 'images/client_6.png', 'images/client_6.png', 1, NULL, '', 0, 0, 0, 0, 1, 'images/client_6.png', '', '', '', 1, 4, '', '', '', NULL);

CREATE TABLE TB_UM_CLIENT_CAT_TRAN (
	CLIENT_CAT_TRAN_ID INTEGER PRIMARY KEY,
	CLIENT_ID INTEGER,
	CLIENT_CAT_ID INTEGER,
	FEATURELISTING INTEGER,
	ACTIVE INTEGER,
	ISAPPROVED INTEGER
);
INSERT INTO TB_UM_CLIENT_CAT_TRAN VALUES (1, 1, 100, 1, 1, 1);
INSERT INTO TB_UM_CLIENT_CAT_TRAN VALUES (2, 1, 44, 0, 1, 1);
INSERT INTO TB_UM_CLIENT_CAT_TRAN VALUES (3, 2, 11, 0, 1, 1);
INSERT INTO TB_UM_CLIENT_CAT_TRAN VALUES (4, 2, 43, 0, 1, 1);
INSERT INTO TB_UM_CLIENT_CAT_TRAN VALUES (5, 3, 3, 0, 1, 1);
INSERT INTO TB_UM_CLIENT_CAT_TRAN VALUES (6, 4, 1010, 0, 1, 1);
INSERT INTO TB_UM_CLIENT_CAT_TRAN VALUES (7, 5, 100, 0, 1, 1);
INSERT INTO TB_UM_CLIENT_CAT_TRAN VALUES (8, 6, 100, 0, 1, 1);

-- 21 columns read by position. Text columns read with .length() must not be NULL.
-- WORKING_HOURS separates lines with "**".
CREATE TABLE TB_UM_CLIENT_BRANCHES (
	BRANCH_ID INTEGER PRIMARY KEY,
	CLIENT_ID INTEGER,
	BRANCH_NAME TEXT NOT NULL DEFAULT '',
	BRANCH_NAME_A TEXT NOT NULL DEFAULT '',
	ADDRESS1 TEXT NOT NULL DEFAULT '',
	ADDRESS1_A TEXT NOT NULL DEFAULT '',
	ADDRESS2 TEXT NOT NULL DEFAULT '',
	ADDRESS2_A TEXT NOT NULL DEFAULT '',
	EMAIL_ADDRESS TEXT NOT NULL DEFAULT '',
	WORKING_HOURS TEXT NOT NULL DEFAULT '',
	LATITUDE TEXT NOT NULL DEFAULT '',
	LONGITUDE TEXT NOT NULL DEFAULT '',
	OPEN_COL1 TEXT NOT NULL DEFAULT '',
	OPEN_VAL1 TEXT NOT NULL DEFAULT '',
	OPEN_COL2 TEXT NOT NULL DEFAULT '',
	OPEN_VAL2 TEXT NOT NULL DEFAULT '',
	ACTIVE INTEGER,
	ISDEFAULT INTEGER,
	DISPLAY_ORDER INTEGER,
	ISAPPROVED INTEGER,
	WORKING_HOURS_A TEXT NOT NULL DEFAULT ''
);
INSERT INTO TB_UM_CLIENT_BRANCHES VALUES (1, 1, 'Blue Cup Salmiya', 'الكوب الأزرق السالمية', 'Salem Al Mubarak Street', 'شارع سالم المبارك', 'Block 10**Salmiya', 'قطعة 10**السالمية', 'salmiya@bluecup.example', 'Sat-Thu 7:00-23:00**Fri 14:00-23:00', '29.3339', '48.0761', '', '', '', '', 1, 1, 1, 1, 'السبت-الخميس 7:00-23:00**الجمعة 14:00-23:00');
INSERT INTO TB_UM_CLIENT_BRANCHES VALUES (2, 1, 'Blue Cup City', 'الكوب الأزرق المدينة', 'Fahad Al Salem Street', 'شارع فهد السالم', 'Kuwait City', 'مدينة الكويت', 'city@bluecup.example', 'Daily 7:00-22:00', '29.3759', '47.9774', '', '', '', '', 1, 0, 2, 1, 'يوميا 7:00-22:00');
INSERT INTO TB_UM_CLIENT_BRANCHES VALUES (3, 1, 'Blue Cup Hawally', 'الكوب الأزرق حولي', 'Tunis Street', 'شارع تونس', 'Hawally', 'حولي', 'hawally@bluecup.example', 'Daily 8:00-22:00', '29.3328', '48.0286', '', '', '', '', 1, 0, 3, 1, 'يوميا 8:00-22:00');
INSERT INTO TB_UM_CLIENT_BRANCHES VALUES (4, 2, 'Burger Point Sharq', 'نقطة البرغر شرق', 'Gulf Road', 'شارع الخليج', 'Sharq', 'شرق', 'info@burgerpoint.example', 'Daily 12:00-2:00', '29.3837', '47.9948', '', '', '', '', 1, 1, 1, 1, 'يوميا 12:00-2:00');
INSERT INTO TB_UM_CLIENT_BRANCHES VALUES (5, 3, 'Grand Palm Hotel', 'فندق النخلة الكبير', 'Arabian Gulf Street', 'شارع الخليج العربي', 'Shuwaikh', 'الشويخ', 'stay@grandpalm.example', 'Open 24 hours', '29.3521', '47.9435', '', '', '', '', 1, 1, 1, 1, 'مفتوح 24 ساعة');
INSERT INTO TB_UM_CLIENT_BRANCHES VALUES (6, 4, 'Leaf & Kettle Jabriya', 'الورقة والإبريق الجابرية', 'Street 1', 'شارع 1', 'Jabriya', 'الجابرية', 'hello@leafkettle.example', 'Daily 9:00-21:00', '29.3170', '48.0213', '', '', '', '', 1, 1, 1, 1, 'يوميا 9:00-21:00');
INSERT INTO TB_UM_CLIENT_BRANCHES VALUES (7, 5, 'Corner Coffee Mirqab', 'قهوة الزاوية المرقاب', 'Abdullah Al Mubarak Street', 'شارع عبدالله المبارك', 'Mirqab', 'المرقاب', 'hi@cornercoffee.example', 'Daily 6:00-20:00', '29.3697', '47.9783', '', '', '', '', 1, 1, 1, 1, 'يوميا 6:00-20:00');
INSERT INTO TB_UM_CLIENT_BRANCHES VALUES (8, 6, 'Daily Grind Fahaheel', 'الطحنة اليومية الفحيحيل', 'Mecca Street', 'شارع مكة', 'Fahaheel', 'الفحيحيل', 'hello@dailygrind.example', 'Daily 7:00-19:00', '29.0825', '48.1303', '', '', '', '', 1, 1, 1, 1, 'يوميا 7:00-19:00');

CREATE TABLE TB_UM_BRANCH_CONTACT (
	CONTACT_ID INTEGER PRIMARY KEY,
	BRANCH_ID INTEGER,
	CONTACT_NAME TEXT NOT NULL DEFAULT '',
	CONTACT_NAME_A TEXT NOT NULL DEFAULT '',
	CONTACT_NUMBER TEXT NOT NULL DEFAULT '',
	ACTIVE INTEGER
);
INSERT INTO TB_UM_BRANCH_CONTACT VALUES (1, 1, 'Phone', 'هاتف', '22220001', 1);
INSERT INTO TB_UM_BRANCH_CONTACT VALUES (2, 1, 'Delivery', 'توصيل', '22220002', 1);
INSERT INTO TB_UM_BRANCH_CONTACT VALUES (3, 2, 'Phone', 'هاتف', '22220003', 1);
INSERT INTO TB_UM_BRANCH_CONTACT VALUES (4, 4, 'Phone', 'هاتف', '22220004', 1);
INSERT INTO TB_UM_BRANCH_CONTACT VALUES (5, 5, 'Reception', 'الاستقبال', '22220005', 1);

CREATE TABLE TB_UM_CLIENT_WEBSITES (
	WEBSITE_ID INTEGER PRIMARY KEY,
	CLIENT_ID INTEGER,
	WEBSITE_NAME TEXT NOT NULL DEFAULT '',
	WEBSITE_URL TEXT NOT NULL DEFAULT '',
	ACTIVE INTEGER
);
INSERT INTO TB_UM_CLIENT_WEBSITES VALUES (1, 1, 'Website', 'https://www.example.com/bluecup', 1);
INSERT INTO TB_UM_CLIENT_WEBSITES VALUES (2, 1, 'Menu', 'https://www.example.com/bluecup/menu', 1);
INSERT INTO TB_UM_CLIENT_WEBSITES VALUES (3, 2, 'Website', 'https://www.example.com/burgerpoint', 1);
INSERT INTO TB_UM_CLIENT_WEBSITES VALUES (4, 3, 'Bookings', 'https://www.example.com/grandpalm', 1);

-- Editor's pick flag, at most one row per client.
CREATE TABLE TB_UM_CLIENT_TO_PUSH (
	CLIENT_TO_PUSH_ID INTEGER PRIMARY KEY,
	CLIENT_ID INTEGER,
	ACTIVE INTEGER,
	ISAPPROVED INTEGER
);
INSERT INTO TB_UM_CLIENT_TO_PUSH VALUES (1, 2, 1, 1);

-- Exactly 11 columns: the filter queries read a computed column at position 11.
CREATE TABLE TB_UM_FILTER (
	FILTER_ID INTEGER PRIMARY KEY,
	FILTER_NAME TEXT,
	FILTER_NAME_A TEXT,
	FILTER_THUMB_NORMAL TEXT,
	FILTER_THUMB_SELECTED TEXT,
	DISPLAY_ORDER INTEGER,
	ACTIVE INTEGER,
	ISAPPROVED INTEGER,
	FILTER_THUMB_NORMAL_OBJECT BLOB,
	FILTER_THUMB_SELECTED_OBJECT BLOB,
	FILTER_DESC TEXT
);
INSERT INTO TB_UM_FILTER VALUES (1, 'Price', 'السعر', 'images/filter_1.png', 'images/filter_1_selected.png', 1, 1, 1, NULL, NULL, '');
INSERT INTO TB_UM_FILTER VALUES (2, 'Wi-Fi', 'واي فاي', 'images/filter_2.png', 'images/filter_2_selected.png', 2, 1, 1, NULL, NULL, '');
INSERT INTO TB_UM_FILTER VALUES (3, 'Stars', 'النجوم', 'images/filter_3.png', 'images/filter_3_selected.png', 3, 1, 1, NULL, NULL, '');

CREATE TABLE TB_UM_FILTER_ITEM (
	FILTER_ITEM_ID INTEGER PRIMARY KEY,
	FILTER_ID INTEGER,
	FILTER_ITEM_NAME TEXT,
	FILTER_ITEM_NAME_A TEXT,
	DISPLAY_ORDER INTEGER,
	ACTIVE INTEGER,
	ISAPPROVED INTEGER
);
INSERT INTO TB_UM_FILTER_ITEM VALUES (1, 1, 'Budget', 'اقتصادي', 1, 1, 1);
INSERT INTO TB_UM_FILTER_ITEM VALUES (2, 1, 'Premium', 'فاخر', 2, 1, 1);
INSERT INTO TB_UM_FILTER_ITEM VALUES (3, 2, 'Free Wi-Fi', 'واي فاي مجاني', 1, 1, 1);
INSERT INTO TB_UM_FILTER_ITEM VALUES (4, 3, '4 Stars', '4 نجوم', 1, 1, 1);
INSERT INTO TB_UM_FILTER_ITEM VALUES (5, 3, '5 Stars', '5 نجوم', 2, 1, 1);

-- FILTER_INFO_ID is a FILTER_ITEM_ID; a filter counts only through an active, approved branch.
CREATE TABLE TB_UM_CLIENT_FILTER (
	CLIENT_FILTER_ID INTEGER PRIMARY KEY,
	CLIENT_ID INTEGER,
	FILTER_ID INTEGER,
	FILTER_INFO_ID INTEGER,
	BRANCH_ID INTEGER,
	ACTIVE INTEGER,
	ISAPPROVED INTEGER
);
INSERT INTO TB_UM_CLIENT_FILTER VALUES (1, 1, 1, 2, 1, 1, 1);
INSERT INTO TB_UM_CLIENT_FILTER VALUES (2, 1, 2, 3, 1, 1, 1);
INSERT INTO TB_UM_CLIENT_FILTER VALUES (3, 1, 1, 2, 2, 1, 1);
INSERT INTO TB_UM_CLIENT_FILTER VALUES (4, 5, 1, 1, 7, 1, 1);
INSERT INTO TB_UM_CLIENT_FILTER VALUES (5, 2, 1, 1, 4, 1, 1);
INSERT INTO TB_UM_CLIENT_FILTER VALUES (6, 3, 3, 5, 5, 1, 1);
INSERT INTO TB_UM_CLIENT_FILTER VALUES (7, 3, 1, 2, 5, 1, 1);

-- A filter hidden in a category's listing (LISTING=1) and/or client details (DETAILS=1).
CREATE TABLE TB_UM_CAT_FILTER_NOTVISIBLE (
	CAT_FILTER_NOTVISIBLE_ID INTEGER PRIMARY KEY,
	CLIENT_CAT_ID INTEGER,
	FILTER_ID INTEGER,
	LISTING INTEGER,
	DETAILS INTEGER,
	ACTIVE INTEGER,
	ISAPPROVED INTEGER
);
INSERT INTO TB_UM_CAT_FILTER_NOTVISIBLE VALUES (1, 3, 1, 1, 1, 1, 1);

-- PROMO_TYPE 1 = event, 2 = promotion.
CREATE TABLE TB_UM_PROMOS (
	PROMO_ID INTEGER PRIMARY KEY,
	CLIENT_ID INTEGER,
	PROMO_TYPE INTEGER,
	PROMO_NAME TEXT NOT NULL DEFAULT '',
	PROMO_NAME_A TEXT NOT NULL DEFAULT '',
	PROMO_DURATION_DESC TEXT NOT NULL DEFAULT '',
	PROMO_DURATION_DESC_A TEXT NOT NULL DEFAULT '',
	PROMO_STORY TEXT NOT NULL DEFAULT '',
	PROMO_STORY_A TEXT NOT NULL DEFAULT '',
	PROMO_LOCATION TEXT,
	PROMO_ADDRESS TEXT,
	PROMO_LOCATION_A TEXT NOT NULL DEFAULT '',
	PROMO_ADDRESS_A TEXT NOT NULL DEFAULT '',
	LATITUDE TEXT,
	LONGITUDE TEXT,
	TELEPHONENUMBER1 TEXT,
	TELEPHONENUMBER2 TEXT,
	EMAIL_ADDRESS TEXT,
	WEBSITE TEXT,
	PROMOTION_IMAGE_ANDROID TEXT,
	PROMO_BLOB BLOB,
	ACTIVE INTEGER,
	ISAPPROVED INTEGER
);
INSERT INTO TB_UM_PROMOS VALUES (1, 3, 1, 'Jazz Night', 'ليلة الجاز', 'Every Thursday evening', 'كل مساء خميس', 'Live jazz in the ballroom.', 'جاز حي في القاعة.', 'Grand Palm Ballroom', 'Arabian Gulf Street, Shuwaikh', 'قاعة النخلة الكبرى', 'شارع الخليج العربي، الشويخ', '29.3521', '47.9435', '22220005', '', 'stay@grandpalm.example', 'https://www.example.com/grandpalm/jazz', 'images/promo_1.png', NULL, 1, 1);
INSERT INTO TB_UM_PROMOS VALUES (2, 1, 2, 'Two for One Coffee', 'قهوتان بسعر واحد', 'Mornings until 11:00', 'صباحا حتى 11:00', 'Buy one coffee and get the second free.', 'اشتر قهوة واحصل على الثانية مجانا.', 'Blue Cup Salmiya', 'Salem Al Mubarak Street', 'الكوب الأزرق السالمية', 'شارع سالم المبارك', '29.3339', '48.0761', '22220001', '22220002', 'salmiya@bluecup.example', 'https://www.example.com/bluecup', 'images/promo_2.png', NULL, 1, 1);
INSERT INTO TB_UM_PROMOS VALUES (3, 1, 1, 'Latte Art Class', 'درس فن اللاتيه', 'One afternoon', 'ظهيرة واحدة', 'A class that has already taken place.', 'درس انتهى بالفعل.', 'Blue Cup City', 'Fahad Al Salem Street', 'الكوب الأزرق المدينة', 'شارع فهد السالم', '29.3759', '47.9774', '22220003', '', 'city@bluecup.example', '', 'images/promo_3.png', NULL, 1, 1);

-- START_DATE/END_DATE are compared as text and through DATE(); START_TIME/END_TIME are full
-- timestamps whose clock part is shown.
CREATE TABLE TB_UM_PROMO_SCHEDULE (
	SCHEDULE_ID INTEGER PRIMARY KEY,
	PROMO_ID INTEGER,
	START_DATE TEXT NOT NULL DEFAULT '',
	END_DATE TEXT NOT NULL DEFAULT '',
	START_TIME TEXT NOT NULL DEFAULT '',
	END_TIME TEXT NOT NULL DEFAULT '',
	ACTIVE INTEGER
);
INSERT INTO TB_UM_PROMO_SCHEDULE VALUES (1, 1, '2025-01-01 19:00:00', '2030-12-31 23:00:00', '2025-01-01 19:00:00', '2025-01-01 23:00:00', 1);
INSERT INTO TB_UM_PROMO_SCHEDULE VALUES (2, 1, '2025-06-01 20:00:00', '2030-06-30 23:30:00', '2025-06-01 20:00:00', '2025-06-01 23:30:00', 1);
INSERT INTO TB_UM_PROMO_SCHEDULE VALUES (3, 2, '2025-01-01 07:00:00', '2030-12-31 11:00:00', '2025-01-01 07:00:00', '2025-01-01 11:00:00', 1);
INSERT INTO TB_UM_PROMO_SCHEDULE VALUES (4, 3, '2020-03-01 15:00:00', '2020-03-01 18:00:00', '2020-03-01 15:00:00', '2020-03-01 18:00:00', 1);

-- 27 columns read by position. A deal shows while date('now') lies between STARTDATE and ENDDATE.
-- VIEWIS/ENDVIS/STARTVIS say whether the view count, end date and start date are shown.
CREATE TABLE TB_UM_DEALS (
	DEALID INTEGER PRIMARY KEY,
	DEAL_TITLE TEXT,
	DEAL_TITLE_A TEXT,
	DEAL_DESC TEXT,
	DEAL_DESC_A TEXT,
	D_IMAGE_RETINA TEXT,
	D_IMAGE_NORMAL TEXT,
	D_IMAGE_BLOB BLOB,
	C_LOGO_IMAGE_RETINA TEXT,
	C_LOGO_IMAGE_NORMAL TEXT,
	C_IMAGE_BLOB BLOB,
	STARTDATE TEXT,
	ENDDATE TEXT,
	ACTIVE INTEGER,
	ISAPPROVED INTEGER,
	DETAILS_COUNT INTEGER,
	COMPANY_NAME_A TEXT,
	COMPANY_NAME TEXT,
	D_IMAGE_ANDROID TEXT,
	C_LOGO_IMAGE_ANDROID TEXT,
	CLIENT_ID INTEGER,
	PROMO_ID INTEGER,
	BRANCH_ID INTEGER,
	WEBSITE TEXT,
	VIEWIS INTEGER,
	ENDVIS INTEGER,
	STARTVIS INTEGER
);
INSERT INTO TB_UM_DEALS VALUES (1, '20% off all coffee', 'خصم 20% على كل القهوة', 'Show this deal at any Blue Cup branch.', 'اعرض هذا العرض في أي فرع للكوب الأزرق.', 'images/deal_1.png', 'images/deal_1.png', NULL, 'images/deal_1_logo.png', 'images/deal_1_logo.png', NULL, '2025-01-01 00:00:00', '2030-12-31 23:59:59', 1, 1, 10, 'مقهى الكوب الأزرق', 'Blue Cup Cafe', 'images/deal_1.png', 'images/deal_1_logo.png', 1, 0, 1, '', 1, 1, 1);
INSERT INTO TB_UM_DEALS VALUES (2, 'Weekend stay with jazz', 'إقامة نهاية الأسبوع مع الجاز', 'Two nights with tickets to Jazz Night.', 'ليلتان مع تذاكر ليلة الجاز.', 'images/deal_2.png', 'images/deal_2.png', NULL, 'images/deal_2_logo.png', 'images/deal_2_logo.png', NULL, '2025-06-01 00:00:00', '2030-12-31 23:59:59', 1, 1, 4, 'فندق النخلة الكبير', 'Grand Palm Hotel', 'images/deal_2.png', 'images/deal_2_logo.png', 3, 1, 5, 'https://www.example.com/grandpalm/weekend', 1, 1, 1);
INSERT INTO TB_UM_DEALS VALUES (3, 'Free fries', 'بطاطس مجانية', 'An offer that has ended.', 'عرض انتهى.', 'images/deal_3.png', 'images/deal_3.png', NULL, 'images/deal_3_logo.png', 'images/deal_3_logo.png', NULL, '2020-01-01 00:00:00', '2020-12-31 23:59:59', 1, 1, 0, 'نقطة البرغر', 'Burger Point', 'images/deal_3.png', 'images/deal_3_logo.png', 2, 0, 4, '', 1, 1, 1);

-- ADVT_TYPE FP full page, TB top banner, BB bottom banner; ADVT_LOCATION I splash, H home,
-- C category listing (CATEGORY_ID), E events, S search, F favourites, T feeds.
-- CLIENT_ID/BRANCH_ID/PROMO_ID are link targets, '' for none.
CREATE TABLE TB_UM_ADVERTISEMENTS (
	ADVT_ID INTEGER PRIMARY KEY,
	ADVT_NAME TEXT,
	ADVT_IMAGE_RETINA TEXT,
	ADVT_IMAGE_NORMAL TEXT,
	CATEGORY_ID INTEGER,
	ADVT_TYPE TEXT,
	ADVT_LOCATION TEXT,
	ACTIVE INTEGER,
	Advt_Image_Object BLOB,
	ADVT_NAME_A TEXT,
	ADVT_IMAGE_ANDROID TEXT,
	WEBSITE_LINK TEXT,
	CLIENT_ID INTEGER,
	BRANCH_ID INTEGER,
	PROMO_ID INTEGER,
	ISAPPROVED INTEGER
);
INSERT INTO TB_UM_ADVERTISEMENTS VALUES (1, 'Blue Cup home', 'images/advert_1.png', 'images/advert_1.png', 0, 'FP', 'H', 1, NULL, 'الكوب الأزرق', 'images/advert_1.png', '', 1, 1, '', 1);
INSERT INTO TB_UM_ADVERTISEMENTS VALUES (2, 'Coffee banner', 'images/advert_2.png', 'images/advert_2.png', 100, 'TB', 'C', 1, NULL, 'إعلان القهوة', 'images/advert_2.png', 'https://www.example.com/coffee', '', '', '', 1);

CREATE TABLE TB_UM_TIP_OF_DAY (
	TIP_ID INTEGER PRIMARY KEY,
	TIP TEXT NOT NULL DEFAULT '',
	TIP_A TEXT NOT NULL DEFAULT '',
	ACTIVE INTEGER
);
INSERT INTO TB_UM_TIP_OF_DAY VALUES (1, 'Tap the heart on a place to keep it in Favourites.', 'اضغط على القلب لحفظ المكان في المفضلة.', 1);

-- The share text is STARTING_TEXT, then the client name when REQUIRED_DEFAULT_TEXT > 0, then
-- ENDING_TEXT; the code takes the last active row.
CREATE TABLE TB_UM_SOCIAL_NETW_TEXT (
	SOCIAL_NETW_TEXT_ID INTEGER PRIMARY KEY,
	SHARE_TYPE INTEGER,
	STARTING_TEXT TEXT NOT NULL DEFAULT '',
	STARTING_TEXT_A TEXT NOT NULL DEFAULT '',
	ENDING_TEXT TEXT NOT NULL DEFAULT '',
	ENDING_TEXT_A TEXT NOT NULL DEFAULT '',
	ACTIVE INTEGER,
	ISAPPROVED INTEGER,
	REQUIRED_DEFAULT_TEXT INTEGER
);
INSERT INTO TB_UM_SOCIAL_NETW_TEXT VALUES (1, 1, 'Check out', 'شاهد', 'on the city guide', 'في دليل المدينة', 1, 1, 1);
INSERT INTO TB_UM_SOCIAL_NETW_TEXT VALUES (2, 2, 'I found', 'وجدت', 'on the city guide', 'في دليل المدينة', 1, 1, 1);

-- 11 columns read by position. The app adds rows after a rating or review; others come by sync.
CREATE TABLE TB_UM_LISTINGRATINGREVIEW (
	LISTINGRRID INTEGER PRIMARY KEY,
	REGID INTEGER,
	CLIENTID INTEGER,
	CLIENTCATID INTEGER,
	RATING INTEGER,
	REVIEW TEXT,
	ACTIVE INTEGER,
	ISAPPROVED INTEGER,
	APPROVEDDATE TEXT,
	USERNAME TEXT,
	EMAIL_ADD TEXT
);
INSERT INTO TB_UM_LISTINGRATINGREVIEW VALUES (1, 101, 1, 100, 5, 'Great coffee and friendly staff.', 1, 1, '2025-03-10 10:00:00', 'sara', 'sara@mail.example');
INSERT INTO TB_UM_LISTINGRATINGREVIEW VALUES (2, 102, 1, 100, 4, 'Nice place to work from.', 1, 1, '2025-04-02 16:30:00', 'omar', 'omar@mail.example');
INSERT INTO TB_UM_LISTINGRATINGREVIEW VALUES (3, 103, 6, 100, 4, '', 1, 1, '2025-05-20 09:00:00', 'lina', 'lina@mail.example');

-- Recently viewed clients, written by the app only.
CREATE TABLE TB_UM_SAVED_SEARCHES (
	client_id INTEGER,
	sequence_id INTEGER
);
