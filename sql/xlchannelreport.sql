-- database xlchannelreport: the channel report server's (031) configuration, menus and day/month reports
CREATE DATABASE IF NOT EXISTS xlchannelreport DEFAULT CHARACTER SET utf8mb4;
USE xlchannelreport;

-- income report configuration: businesses, pay types (rate, where the SQL and amounts come from), hand-written report SQL
CREATE TABLE IF NOT EXISTS income_bizinfo (
    bizno VARCHAR(32) PRIMARY KEY,
    bizname VARCHAR(128) NOT NULL,
    seqid INT NOT NULL AUTO_INCREMENT UNIQUE
);
-- sqlconfigfrom: S = sum of xlpayproxy.bizorderok, M = the SQL of income_mansql; type: A pay, D refund, E paid back to users;
-- stasticsamtfrom: M = month amounts from income_manmonthreport; inrealrate 1 = counted in the all-pay-types totals
CREATE TABLE IF NOT EXISTS income_paytypeinfo (
    seqid INT AUTO_INCREMENT PRIMARY KEY,
    paytype VARCHAR(16) NOT NULL,
    realpaytype VARCHAR(16) NOT NULL,
    paytypename VARCHAR(128) NOT NULL,
    sqlconfigfrom CHAR(1) NOT NULL DEFAULT 'S',
    rate DECIMAL(10,5) NOT NULL DEFAULT 1,
    type CHAR(1) NOT NULL DEFAULT 'A',
    stasticsamtfrom CHAR(1) NOT NULL DEFAULT 'S',
    inrealrate CHAR(1) NOT NULL DEFAULT '1'
);
-- reportsql: one ? (the balance date); bizno ALL = every business of income_bizinfo, "bizno=?" becoming bizno='<each>'
CREATE TABLE IF NOT EXISTS income_mansql (
    seqid INT AUTO_INCREMENT PRIMARY KEY,
    bizno VARCHAR(32) NOT NULL,
    paytype VARCHAR(16) NOT NULL,
    type CHAR(1) NOT NULL DEFAULT 'A',
    reportsql VARCHAR(2000) NOT NULL
);
CREATE TABLE IF NOT EXISTS income_paytyperemark (
    seqid INT AUTO_INCREMENT PRIMARY KEY,
    paytypecode VARCHAR(64) NOT NULL,
    remark VARCHAR(512) NOT NULL
);
-- menu trees: fieldcode grows by 4 characters a level, parentcode '' at the root
CREATE TABLE IF NOT EXISTS income_bizmenu (
    seqid INT AUTO_INCREMENT PRIMARY KEY,
    name VARCHAR(128) NOT NULL,
    fieldcode VARCHAR(64) NOT NULL,
    parentcode VARCHAR(64) NOT NULL DEFAULT '',
    level SMALLINT NOT NULL,
    bizno VARCHAR(32) NOT NULL DEFAULT ''
);
CREATE TABLE IF NOT EXISTS income_paytypemenu (
    seqid INT AUTO_INCREMENT PRIMARY KEY,
    name VARCHAR(128) NOT NULL,
    fieldcode VARCHAR(64) NOT NULL,
    parentcode VARCHAR(64) NOT NULL DEFAULT '',
    level SMALLINT NOT NULL,
    paytype VARCHAR(16) NOT NULL DEFAULT ''
);
-- income reports (dates yyyy-MM-dd and months yyyy-MM, compared as text)
CREATE TABLE IF NOT EXISTS income_dayreport (
    seqid BIGINT AUTO_INCREMENT PRIMARY KEY,
    balancedate VARCHAR(10) NOT NULL,
    bizno VARCHAR(32) NOT NULL,
    paytype VARCHAR(16) NOT NULL,
    realpaytype VARCHAR(16) NOT NULL,
    payamt DECIMAL(14,2) NOT NULL DEFAULT 0,
    settleamt DECIMAL(14,2) NOT NULL DEFAULT 0,
    refundamt DECIMAL(14,2) NOT NULL DEFAULT 0,
    payuseramt DECIMAL(14,2) NOT NULL DEFAULT 0,
    KEY idx_income_dayreport_date (balancedate)
);
CREATE TABLE IF NOT EXISTS income_monthreport (
    seqid BIGINT AUTO_INCREMENT PRIMARY KEY,
    balancemonth VARCHAR(7) NOT NULL,
    bizno VARCHAR(32) NOT NULL,
    paytype VARCHAR(16) NOT NULL,
    realpaytype VARCHAR(16) NOT NULL,
    payamt DECIMAL(14,2) NOT NULL DEFAULT 0,
    settleamt DECIMAL(14,2) NOT NULL DEFAULT 0,
    refundamt DECIMAL(14,2) NOT NULL DEFAULT 0,
    realamt DECIMAL(14,2) NOT NULL DEFAULT 0,
    KEY idx_income_monthreport_month (balancemonth)
);
-- month amounts entered by hand (pay types with stasticsamtfrom M)
CREATE TABLE IF NOT EXISTS income_manmonthreport (
    seqid BIGINT AUTO_INCREMENT PRIMARY KEY,
    balancemonth VARCHAR(7) NOT NULL,
    bizno VARCHAR(32) NOT NULL,
    paytype VARCHAR(16) NOT NULL,
    realpaytype VARCHAR(16) NOT NULL,
    payamt DECIMAL(14,2) NOT NULL DEFAULT 0,
    settleamt DECIMAL(14,2) NOT NULL DEFAULT 0,
    refundamt DECIMAL(14,2) NOT NULL DEFAULT 0,
    realamt DECIMAL(14,2) NOT NULL DEFAULT 0,
    editby VARCHAR(64) NOT NULL DEFAULT '',
    bizname VARCHAR(128) NOT NULL DEFAULT '',
    paytypename VARCHAR(128) NOT NULL DEFAULT '',
    edittime VARCHAR(32) NOT NULL DEFAULT ''
);

-- the admin report screens (059): the business x pay type map (bizcode: income_bizmenu.fieldcode, paytypecode:
-- income_paytypemenu.fieldcode), and the columns the screens add to tables of older installs
CREATE TABLE IF NOT EXISTS income_bizpaytype (
    seqid INT AUTO_INCREMENT PRIMARY KEY,
    bizcode VARCHAR(64) NOT NULL,
    paytypecode VARCHAR(64) NOT NULL,
    status SMALLINT NOT NULL DEFAULT 1,
    updatetime VARCHAR(32) NOT NULL DEFAULT ''
);
ALTER TABLE income_bizinfo ADD COLUMN IF NOT EXISTS seqid INT NOT NULL AUTO_INCREMENT UNIQUE;
ALTER TABLE income_manmonthreport ADD COLUMN IF NOT EXISTS bizname VARCHAR(128) NOT NULL DEFAULT '',
    ADD COLUMN IF NOT EXISTS paytypename VARCHAR(128) NOT NULL DEFAULT '',
    ADD COLUMN IF NOT EXISTS edittime VARCHAR(32) NOT NULL DEFAULT '';

-- lei (thunder coin purchase, business 000001027) report: configuration, menu and day/month reports
CREATE TABLE IF NOT EXISTS lei_paytypeinfo (
    seqid INT AUTO_INCREMENT PRIMARY KEY,
    paytype VARCHAR(16) NOT NULL,
    realpaytype VARCHAR(16) NOT NULL,
    paytypename VARCHAR(128) NOT NULL,
    sqlconfigfrom CHAR(1) NOT NULL DEFAULT 'S',
    rate DECIMAL(10,5) NOT NULL DEFAULT 1,
    realamtfrom CHAR(1) NOT NULL DEFAULT 'S',
    inrealrate CHAR(1) NOT NULL DEFAULT '1'
);
-- reportsql: one ? (the balance date); SQL naming xlbonusbiz runs on the bonus-business database
CREATE TABLE IF NOT EXISTS lei_mansql (
    seqid INT AUTO_INCREMENT PRIMARY KEY,
    paytype VARCHAR(16) NOT NULL,
    reportsql VARCHAR(2000) NOT NULL
);
CREATE TABLE IF NOT EXISTS lei_paytypemenu (
    seqid INT AUTO_INCREMENT PRIMARY KEY,
    name VARCHAR(128) NOT NULL,
    fieldcode VARCHAR(64) NOT NULL,
    parentcode VARCHAR(64) NOT NULL DEFAULT '',
    level SMALLINT NOT NULL,
    paytype VARCHAR(16) NOT NULL DEFAULT ''
);
CREATE TABLE IF NOT EXISTS lei_dayreport (
    seqid BIGINT AUTO_INCREMENT PRIMARY KEY,
    balancedate VARCHAR(10) NOT NULL,
    paytype VARCHAR(16) NOT NULL,
    realpaytype VARCHAR(16) NOT NULL,
    payamt DECIMAL(14,2) NOT NULL DEFAULT 0,
    settleamt DECIMAL(14,2) NOT NULL DEFAULT 0,
    KEY idx_lei_dayreport_date (balancedate)
);
CREATE TABLE IF NOT EXISTS lei_monthreport (
    seqid BIGINT AUTO_INCREMENT PRIMARY KEY,
    balancemonth VARCHAR(7) NOT NULL,
    paytype VARCHAR(16) NOT NULL,
    realpaytype VARCHAR(16) NOT NULL,
    payamt DECIMAL(14,2) NOT NULL DEFAULT 0,
    settleamt DECIMAL(14,2) NOT NULL DEFAULT 0,
    realamt DECIMAL(14,2) NOT NULL DEFAULT 0,
    KEY idx_lei_monthreport_month (balancemonth)
);

-- configuration rows the server's caches load at start
INSERT IGNORE INTO income_bizinfo (bizno, bizname) VALUES
    ('000001101', '会员业务'),
    ('000001102', '游戏业务');
-- A/A1 (paid in thunder coins): rate rewritten by /month_lei_statistics_all; B1 (bonus points): hand-written SQL on xlbonusbiz;
-- N3 refunds (type D): hand-written SQL for every business
INSERT IGNORE INTO income_paytypeinfo (seqid, paytype, realpaytype, paytypename, sqlconfigfrom, rate, type, stasticsamtfrom, inrealrate) VALUES
    (1, 'N3', 'N3', '支付宝WAP', 'S', 0.99, 'A', 'S', '1'),
    (2, 'E1', 'E1', '盛付通', 'S', 0.98, 'A', 'S', '1'),
    (3, 'A', 'A', '雷点支付', 'S', 1, 'A', 'S', '0'),
    (4, 'A1', 'A', '雷点代扣', 'S', 1, 'A', 'S', '0'),
    (5, 'B1', 'B1', '积分兑换', 'M', 1, 'A', 'S', '1'),
    (6, 'N3', 'N3', '支付宝WAP退款', 'M', 1, 'D', 'S', '0');
INSERT IGNORE INTO income_mansql (seqid, bizno, paytype, type, reportsql) VALUES
    (1, '000001101', 'B1', 'A', 'select sum(bonusvalue) from xlbonusbiz.bnrecharge where balancedate=?'),
    (2, 'ALL', 'N3', 'D', 'select -sum(orderamt) from xlpayproxy.bizorderok where bizno=? and paytype=''N3'' and type=''D'' and balancedate=?');
INSERT IGNORE INTO income_paytyperemark (seqid, paytypecode, remark) VALUES
    (1, '000100010001', '支付宝WAP：应收=交易金额×0.99，退款为负数'),
    (2, '000200010001', '雷点支付：费率为当月雷点充值的实收率');
INSERT IGNORE INTO income_bizmenu (seqid, name, fieldcode, parentcode, level, bizno) VALUES
    (1, '增值业务部', '0001', '', 1, ''),
    (2, '会员业务', '00010001', '0001', 2, '000001101'),
    (3, '游戏业务', '00010002', '0001', 2, '000001102');
INSERT IGNORE INTO income_paytypemenu (seqid, name, fieldcode, parentcode, level, paytype) VALUES
    (1, '第三方支付', '0001', '', 1, ''),
    (2, '支付宝', '00010001', '0001', 2, ''),
    (3, '支付宝WAP', '000100010001', '00010001', 3, 'N3'),
    (4, '盛付通', '00010002', '0001', 2, ''),
    (5, '盛付通网银', '000100020001', '00010002', 3, 'E1'),
    (6, '内部支付', '0002', '', 1, ''),
    (7, '雷点', '00020001', '0002', 2, ''),
    (8, '雷点支付', '000200010001', '00020001', 3, 'A'),
    (9, '积分', '00020002', '0002', 2, ''),
    (10, '积分兑换', '000200020001', '00020002', 3, 'B1');
INSERT IGNORE INTO lei_paytypeinfo (seqid, paytype, realpaytype, paytypename, sqlconfigfrom, rate, realamtfrom, inrealrate) VALUES
    (1, 'N3', 'N3', '支付宝WAP', 'S', 0.99, 'S', '1'),
    (2, 'E1', 'E1', '盛付通', 'S', 0.98, 'S', '1'),
    (3, 'B1', 'B1', '积分兑换', 'M', 1, 'S', '0');
INSERT IGNORE INTO lei_mansql (seqid, paytype, reportsql) VALUES
    (1, 'B1', 'select sum(bonusvalue) from xlbonusbiz.bnrecharge where balancedate=?');
INSERT IGNORE INTO lei_paytypemenu (seqid, name, fieldcode, parentcode, level, paytype) VALUES
    (1, '第三方支付', '0001', '', 1, ''),
    (2, '支付宝WAP', '00010001', '0001', 2, 'N3'),
    (3, '盛付通网银', '00010002', '0001', 2, 'E1'),
    (4, '内部支付', '0002', '', 1, ''),
    (5, '积分兑换', '00020001', '0002', 2, 'B1');
