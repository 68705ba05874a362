-- Country names for the nationality picker, asset urbanmoon_country.sqlite (databasehelperCountry
-- copies it on first start). Both tables are read by position: countryID (ISO code), countryName.
-- The picker puts KW, SA, AE, US, BH, EG, QA, JO, LB and IN first.

PRAGMA user_version = 1;

CREATE TABLE android_metadata (locale TEXT);
INSERT INTO android_metadata VALUES ('en_US');

CREATE TABLE country (
	countryID TEXT PRIMARY KEY,
	countryName TEXT
);
INSERT INTO country VALUES ('KW', 'Kuwait');
INSERT INTO country VALUES ('SA', 'Saudi Arabia');
INSERT INTO country VALUES ('AE', 'United Arab Emirates');
INSERT INTO country VALUES ('US', 'United States');
INSERT INTO country VALUES ('BH', 'Bahrain');
INSERT INTO country VALUES ('EG', 'Egypt');
INSERT INTO country VALUES ('QA', 'Qatar');
INSERT INTO country VALUES ('JO', 'Jordan');
INSERT INTO country VALUES ('LB', 'Lebanon');
INSERT INTO country VALUES ('IN', 'India');
INSERT INTO country VALUES ('OM', 'Oman');
INSERT INTO country VALUES ('GB', 'United Kingdom');
INSERT INTO country VALUES ('FR', 'France');
INSERT INTO country VALUES ('PH', 'Philippines');

CREATE TABLE country_ar (
	countryID TEXT PRIMARY KEY,
	countryName TEXT
);
INSERT INTO country_ar VALUES ('KW', 'الكويت');
INSERT INTO country_ar VALUES ('SA', 'السعودية');
INSERT INTO country_ar VALUES ('AE', 'الإمارات العربية المتحدة');
INSERT INTO country_ar VALUES ('US', 'الولايات المتحدة');
INSERT INTO country_ar VALUES ('BH', 'البحرين');
INSERT INTO country_ar VALUES ('EG', 'مصر');
INSERT INTO country_ar VALUES ('QA', 'قطر');
INSERT INTO country_ar VALUES ('JO', 'الأردن');
INSERT INTO country_ar VALUES ('LB', 'لبنان');
INSERT INTO country_ar VALUES ('IN', 'الهند');
INSERT INTO country_ar VALUES ('OM', 'عمان');
INSERT INTO country_ar VALUES ('GB', 'المملكة المتحدة');
INSERT INTO country_ar VALUES ('FR', 'فرنسا');
INSERT INTO country_ar VALUES ('PH', 'الفلبين');
