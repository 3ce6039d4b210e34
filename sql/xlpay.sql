-- The shop back end (099 xlpay): products, goods and exchanges, direct buys (pending, done, history, log),
-- game-currency orders, day-end, activities, messages and its code tables. Re-runnable.
CREATE DATABASE IF NOT EXISTS xlpay DEFAULT CHARACTER SET utf8;
USE xlpay;

CREATE TABLE IF NOT EXISTS actawardinfos (
  `seqid` BIGINT NOT NULL AUTO_INCREMENT,
  `actno` VARCHAR(255) NULL DEFAULT '',
  `awardtype` VARCHAR(255) NULL DEFAULT '',
  `awardinfo1` VARCHAR(255) NULL DEFAULT '',
  `awardinfo2` VARCHAR(255) NULL DEFAULT '',
  `awardstatus` VARCHAR(255) NULL DEFAULT '',
  `awarddetail` VARCHAR(255) NULL DEFAULT '',
  `geturl` VARCHAR(255) NULL DEFAULT '',
  `remark` VARCHAR(255) NULL DEFAULT '',
  PRIMARY KEY (seqid)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

CREATE TABLE IF NOT EXISTS actawards (
  `seqid` BIGINT NOT NULL AUTO_INCREMENT,
  `actno` VARCHAR(255) NULL DEFAULT '',
  `actbizdept` VARCHAR(255) NULL DEFAULT '',
  `actdate` VARCHAR(255) NULL DEFAULT '',
  `awarddate` VARCHAR(255) NULL DEFAULT '',
  `userid` VARCHAR(255) NULL DEFAULT '',
  `usershow` VARCHAR(255) NULL DEFAULT '',
  `awardtype` VARCHAR(255) NULL DEFAULT '',
  `awardstatus` VARCHAR(255) NULL DEFAULT '',
  `remark` VARCHAR(255) NULL DEFAULT '',
  PRIMARY KEY (seqid)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

CREATE TABLE IF NOT EXISTS actcontact (
  `seqid` BIGINT NOT NULL AUTO_INCREMENT,
  `actno` VARCHAR(255) NULL DEFAULT '',
  `userid` VARCHAR(255) NULL DEFAULT '',
  `usershow` VARCHAR(255) NULL DEFAULT '',
  `realname` VARCHAR(255) NULL DEFAULT '',
  `phone` VARCHAR(255) NULL DEFAULT '',
  `address` VARCHAR(255) NULL DEFAULT '',
  `remark` VARCHAR(255) NULL DEFAULT '',
  `inputtime` VARCHAR(255) NULL DEFAULT '',
  PRIMARY KEY (seqid)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

CREATE TABLE IF NOT EXISTS actinfos (
  `seqid` BIGINT NOT NULL AUTO_INCREMENT,
  `actno` VARCHAR(255) NULL DEFAULT '',
  `actname` VARCHAR(255) NULL DEFAULT '',
  `actbizdept` VARCHAR(255) NULL DEFAULT '',
  `actstatus` VARCHAR(255) NULL DEFAULT '',
  `begindate` VARCHAR(255) NULL DEFAULT '',
  `enddate` VARCHAR(255) NULL DEFAULT '',
  `remark` VARCHAR(255) NULL DEFAULT '',
  `inputby` VARCHAR(255) NULL DEFAULT '',
  `inputtime` VARCHAR(255) NULL DEFAULT '',
  PRIMARY KEY (seqid)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

CREATE TABLE IF NOT EXISTS dayend (
  `seqid` BIGINT NOT NULL AUTO_INCREMENT,
  `balancedate` VARCHAR(255) NULL DEFAULT '',
  `ourproductno` VARCHAR(255) NULL DEFAULT '',
  `ourgoodsno` VARCHAR(255) NULL DEFAULT '',
  `goodsexchangeno` VARCHAR(255) NULL DEFAULT '',
  `goodsnum` INT NOT NULL DEFAULT 0,
  `goodslargess` INT NOT NULL DEFAULT 0,
  `goodsvalue` DECIMAL(16,2) NOT NULL DEFAULT 0,
  `goodstimes` INT NOT NULL DEFAULT 0,
  `totalvalue` DECIMAL(16,2) NOT NULL DEFAULT 0,
  `ordercount` INT NOT NULL DEFAULT 0,
  `remark` VARCHAR(255) NULL DEFAULT '',
  PRIMARY KEY (seqid)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

CREATE TABLE IF NOT EXISTS dayendcontrol (
  `seqid` BIGINT NOT NULL AUTO_INCREMENT,
  `balancedate` VARCHAR(255) NULL DEFAULT '',
  `step` INT NOT NULL DEFAULT 0,
  `controlresult` VARCHAR(255) NULL DEFAULT '',
  `controltime` VARCHAR(255) NULL DEFAULT '',
  `remark` VARCHAR(255) NULL DEFAULT '',
  PRIMARY KEY (seqid)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

CREATE TABLE IF NOT EXISTS directbuy (
  `seqid` BIGINT NOT NULL AUTO_INCREMENT,
  `directbuyid` VARCHAR(255) NULL DEFAULT '',
  `ourproductno` VARCHAR(255) NULL DEFAULT '',
  `ourgoodsno` VARCHAR(255) NULL DEFAULT '',
  `goodsexchangeno` VARCHAR(255) NULL DEFAULT '',
  `goodsnum` INT NOT NULL DEFAULT 0,
  `goodslargess` INT NOT NULL DEFAULT 0,
  `goodsvalue` INT NOT NULL DEFAULT 0,
  `goodstimes` INT NOT NULL DEFAULT 0,
  `totalvalue` INT NOT NULL DEFAULT 0,
  `payuserid` VARCHAR(255) NULL DEFAULT '',
  `getuserid` VARCHAR(255) NULL DEFAULT '',
  `directbuystatus` VARCHAR(255) NULL DEFAULT '',
  `ordertime` VARCHAR(255) NULL DEFAULT '',
  `orderby` VARCHAR(255) NULL DEFAULT '',
  `userip` VARCHAR(255) NULL DEFAULT '',
  `applyfrozeid` VARCHAR(255) NULL DEFAULT '',
  `frozeid` VARCHAR(255) NULL DEFAULT '',
  `goodsinfo1` VARCHAR(255) NULL DEFAULT '',
  `goodsinfo2` VARCHAR(255) NULL DEFAULT '',
  `remark` VARCHAR(255) NULL DEFAULT '',
  `gameid` VARCHAR(255) NULL DEFAULT '',
  `usershowpay` VARCHAR(255) NULL DEFAULT '',
  `usershowget` VARCHAR(255) NULL DEFAULT '',
  PRIMARY KEY (seqid)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

CREATE TABLE IF NOT EXISTS directbuylog (
  `seqid` BIGINT NOT NULL AUTO_INCREMENT,
  `directbuyid` VARCHAR(255) NULL DEFAULT '',
  `ourproductno` VARCHAR(255) NULL DEFAULT '',
  `ourgoodsno` VARCHAR(255) NULL DEFAULT '',
  `goodsexchangeno` VARCHAR(255) NULL DEFAULT '',
  `goodsnum` INT NOT NULL DEFAULT 0,
  `goodslargess` INT NOT NULL DEFAULT 0,
  `goodsvalue` INT NOT NULL DEFAULT 0,
  `goodstimes` INT NOT NULL DEFAULT 0,
  `totalvalue` INT NOT NULL DEFAULT 0,
  `payuserid` VARCHAR(255) NULL DEFAULT '',
  `getuserid` VARCHAR(255) NULL DEFAULT '',
  `ordertime` VARCHAR(255) NULL DEFAULT '',
  `orderby` VARCHAR(255) NULL DEFAULT '',
  `directbuycode` VARCHAR(255) NULL DEFAULT '',
  `applyfrozecode` VARCHAR(255) NULL DEFAULT '',
  `applysubmitcode` VARCHAR(255) NULL DEFAULT '',
  `goodsinfo1` VARCHAR(255) NULL DEFAULT '',
  `goodsinfo2` VARCHAR(255) NULL DEFAULT '',
  `remark` VARCHAR(255) NULL DEFAULT '',
  PRIMARY KEY (seqid)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

CREATE TABLE IF NOT EXISTS directbuyok (
  `seqid` BIGINT NOT NULL AUTO_INCREMENT,
  `directbuyid` VARCHAR(255) NULL DEFAULT '',
  `ourproductno` VARCHAR(255) NULL DEFAULT '',
  `ourgoodsno` VARCHAR(255) NULL DEFAULT '',
  `goodsexchangeno` VARCHAR(255) NULL DEFAULT '',
  `goodsnum` INT NOT NULL DEFAULT 0,
  `goodslargess` INT NOT NULL DEFAULT 0,
  `goodsvalue` INT NOT NULL DEFAULT 0,
  `goodstimes` INT NOT NULL DEFAULT 0,
  `totalvalue` INT NOT NULL DEFAULT 0,
  `payuserid` VARCHAR(255) NULL DEFAULT '',
  `getuserid` VARCHAR(255) NULL DEFAULT '',
  `directbuystatus` VARCHAR(255) NULL DEFAULT '',
  `thunderpaystatus` VARCHAR(255) NULL DEFAULT '',
  `ordertime` VARCHAR(255) NULL DEFAULT '',
  `orderby` VARCHAR(255) NULL DEFAULT '',
  `userip` VARCHAR(255) NULL DEFAULT '',
  `directbuytime` VARCHAR(255) NULL DEFAULT '',
  `thunderpaytime` VARCHAR(255) NULL DEFAULT '',
  `applyfrozeid` VARCHAR(255) NULL DEFAULT '',
  `frozeid` VARCHAR(255) NULL DEFAULT '',
  `applysubmitid` VARCHAR(255) NULL DEFAULT '',
  `goodsdate` VARCHAR(255) NULL DEFAULT '',
  `balancedate` VARCHAR(255) NULL DEFAULT '',
  `goodsinfo1` VARCHAR(255) NULL DEFAULT '',
  `goodsinfo2` VARCHAR(255) NULL DEFAULT '',
  `remark` VARCHAR(255) NULL DEFAULT '',
  `gameid` VARCHAR(255) NULL DEFAULT '',
  `usershowpay` VARCHAR(255) NULL DEFAULT '',
  `usershowget` VARCHAR(255) NULL DEFAULT '',
  PRIMARY KEY (seqid)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

CREATE TABLE IF NOT EXISTS directbuyokhis (
  `seqid` BIGINT NOT NULL AUTO_INCREMENT,
  `directbuyid` VARCHAR(255) NULL DEFAULT '',
  `ourproductno` VARCHAR(255) NULL DEFAULT '',
  `ourgoodsno` VARCHAR(255) NULL DEFAULT '',
  `goodsexchangeno` VARCHAR(255) NULL DEFAULT '',
  `goodsnum` INT NOT NULL DEFAULT 0,
  `goodslargess` INT NOT NULL DEFAULT 0,
  `goodsvalue` INT NOT NULL DEFAULT 0,
  `goodstimes` INT NOT NULL DEFAULT 0,
  `totalvalue` INT NOT NULL DEFAULT 0,
  `payuserid` VARCHAR(255) NULL DEFAULT '',
  `getuserid` VARCHAR(255) NULL DEFAULT '',
  `directbuystatus` VARCHAR(255) NULL DEFAULT '',
  `thunderpaystatus` VARCHAR(255) NULL DEFAULT '',
  `ordertime` VARCHAR(255) NULL DEFAULT '',
  `orderby` VARCHAR(255) NULL DEFAULT '',
  `userip` VARCHAR(255) NULL DEFAULT '',
  `directbuytime` VARCHAR(255) NULL DEFAULT '',
  `thunderpaytime` VARCHAR(255) NULL DEFAULT '',
  `applyfrozeid` VARCHAR(255) NULL DEFAULT '',
  `frozeid` VARCHAR(255) NULL DEFAULT '',
  `applysubmitid` VARCHAR(255) NULL DEFAULT '',
  `goodsdate` VARCHAR(255) NULL DEFAULT '',
  `balancedate` VARCHAR(255) NULL DEFAULT '',
  `goodsinfo1` VARCHAR(255) NULL DEFAULT '',
  `goodsinfo2` VARCHAR(255) NULL DEFAULT '',
  `remark` VARCHAR(255) NULL DEFAULT '',
  `gameid` VARCHAR(255) NULL DEFAULT '',
  `usershowpay` VARCHAR(255) NULL DEFAULT '',
  `usershowget` VARCHAR(255) NULL DEFAULT '',
  PRIMARY KEY (seqid)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

CREATE TABLE IF NOT EXISTS gamepay (
  `seqid` BIGINT NOT NULL AUTO_INCREMENT,
  `gamepayid` VARCHAR(255) NULL DEFAULT '',
  `ourproductno` VARCHAR(255) NULL DEFAULT '',
  `ourgoodsno` VARCHAR(255) NULL DEFAULT '',
  `goodsexchangeno` VARCHAR(255) NULL DEFAULT '',
  `goodsnum` INT NOT NULL DEFAULT 0,
  `goodslargess` INT NOT NULL DEFAULT 0,
  `goodsvalue` DECIMAL(16,2) NOT NULL DEFAULT 0,
  `goodstimes` INT NOT NULL DEFAULT 0,
  `totalvalue` DECIMAL(16,2) NOT NULL DEFAULT 0,
  `otherlargess` INT NOT NULL DEFAULT 0,
  `totalgoods` INT NOT NULL DEFAULT 0,
  `payuserid` VARCHAR(255) NULL DEFAULT '',
  `usershowpay` VARCHAR(255) NULL DEFAULT '',
  `getuserid` VARCHAR(255) NULL DEFAULT '',
  `usershowget` VARCHAR(255) NULL DEFAULT '',
  `ordertime` VARCHAR(255) NULL DEFAULT '',
  `orderby` VARCHAR(255) NULL DEFAULT '',
  `orderip` VARCHAR(255) NULL DEFAULT '',
  `goodsinfo1` VARCHAR(255) NULL DEFAULT '',
  `goodsinfo2` VARCHAR(255) NULL DEFAULT '',
  `remark` VARCHAR(255) NULL DEFAULT '',
  PRIMARY KEY (seqid)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

CREATE TABLE IF NOT EXISTS gamepayok (
  `seqid` BIGINT NOT NULL AUTO_INCREMENT,
  `gamepayid` VARCHAR(255) NULL DEFAULT '',
  `ourproductno` VARCHAR(255) NULL DEFAULT '',
  `ourgoodsno` VARCHAR(255) NULL DEFAULT '',
  `goodsexchangeno` VARCHAR(255) NULL DEFAULT '',
  `goodsnum` INT NOT NULL DEFAULT 0,
  `goodslargess` INT NOT NULL DEFAULT 0,
  `goodsvalue` DECIMAL(16,2) NOT NULL DEFAULT 0,
  `goodstimes` INT NOT NULL DEFAULT 0,
  `totalvalue` DECIMAL(16,2) NOT NULL DEFAULT 0,
  `otherlargess` INT NOT NULL DEFAULT 0,
  `totalgoods` INT NOT NULL DEFAULT 0,
  `payuserid` VARCHAR(255) NULL DEFAULT '',
  `usershowpay` VARCHAR(255) NULL DEFAULT '',
  `getuserid` VARCHAR(255) NULL DEFAULT '',
  `usershowget` VARCHAR(255) NULL DEFAULT '',
  `ordertime` VARCHAR(255) NULL DEFAULT '',
  `orderby` VARCHAR(255) NULL DEFAULT '',
  `orderip` VARCHAR(255) NULL DEFAULT '',
  `goodsinfo1` VARCHAR(255) NULL DEFAULT '',
  `goodsinfo2` VARCHAR(255) NULL DEFAULT '',
  `goodsstatus` VARCHAR(255) NULL DEFAULT '',
  `goodssuccesstime` VARCHAR(255) NULL DEFAULT '',
  `successtime` VARCHAR(255) NULL DEFAULT '',
  `balancedate` VARCHAR(255) NULL DEFAULT '',
  `remark` VARCHAR(255) NULL DEFAULT '',
  PRIMARY KEY (seqid)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

CREATE TABLE IF NOT EXISTS libclassd (
  `seqid` BIGINT NOT NULL AUTO_INCREMENT,
  `classno` VARCHAR(255) NULL DEFAULT '',
  `itemno` VARCHAR(255) NULL DEFAULT '',
  `itemname` VARCHAR(255) NULL DEFAULT '',
  `itemvalue` VARCHAR(255) NULL DEFAULT '',
  `itemorder` INT NOT NULL DEFAULT 0,
  `remark` VARCHAR(255) NULL DEFAULT '',
  PRIMARY KEY (seqid)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

CREATE TABLE IF NOT EXISTS libclassm (
  `seqid` BIGINT NOT NULL AUTO_INCREMENT,
  `classno` VARCHAR(255) NULL DEFAULT '',
  `classname` VARCHAR(255) NULL DEFAULT '',
  `remark` VARCHAR(255) NULL DEFAULT '',
  PRIMARY KEY (seqid)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

CREATE TABLE IF NOT EXISTS libconfig (
  `seqid` BIGINT NOT NULL AUTO_INCREMENT,
  `configno` VARCHAR(255) NULL DEFAULT '',
  `configname` VARCHAR(255) NULL DEFAULT '',
  `configvalue` VARCHAR(255) NULL DEFAULT '',
  `remark` VARCHAR(255) NULL DEFAULT '',
  PRIMARY KEY (seqid)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

CREATE TABLE IF NOT EXISTS myinforms (
  `seqid` BIGINT NOT NULL AUTO_INCREMENT,
  `xunleiid` VARCHAR(255) NULL DEFAULT '',
  `usershow` VARCHAR(255) NULL DEFAULT '',
  `informtype` VARCHAR(255) NULL DEFAULT '',
  `title` VARCHAR(255) NULL DEFAULT '',
  `content` VARCHAR(255) NULL DEFAULT '',
  `informtime` VARCHAR(255) NULL DEFAULT '',
  `remark` VARCHAR(255) NULL DEFAULT '',
  PRIMARY KEY (seqid)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

CREATE TABLE IF NOT EXISTS ourgoods (
  `seqid` BIGINT NOT NULL AUTO_INCREMENT,
  `ourproductno` VARCHAR(255) NULL DEFAULT '',
  `ourgoodsno` VARCHAR(255) NULL DEFAULT '',
  `ourgoodsname` VARCHAR(255) NULL DEFAULT '',
  `ourgoodsstatus` VARCHAR(255) NULL DEFAULT '',
  `goodsunit` VARCHAR(255) NULL DEFAULT '',
  `picurl` VARCHAR(255) NULL DEFAULT '',
  `serverhost` VARCHAR(255) NULL DEFAULT '',
  `serverport` VARCHAR(255) NULL DEFAULT '',
  `displayorder` INT NOT NULL DEFAULT 0,
  `remark` VARCHAR(255) NULL DEFAULT '',
  `inputby` VARCHAR(255) NULL DEFAULT '',
  `inputtime` VARCHAR(255) NULL DEFAULT '',
  `editby` VARCHAR(255) NULL DEFAULT '',
  `edittime` VARCHAR(255) NULL DEFAULT '',
  PRIMARY KEY (seqid)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

CREATE TABLE IF NOT EXISTS ourgoodsexchange (
  `seqid` BIGINT NOT NULL AUTO_INCREMENT,
  `ourproductno` VARCHAR(255) NULL DEFAULT '',
  `ourgoodsno` VARCHAR(255) NULL DEFAULT '',
  `goodsexchangeno` VARCHAR(255) NULL DEFAULT '',
  `goodsexchangestatus` VARCHAR(255) NULL DEFAULT '',
  `goodsnum` INT NOT NULL DEFAULT 0,
  `goodsvalue` DECIMAL(16,2) NOT NULL DEFAULT 0,
  `goodslargess` INT NOT NULL DEFAULT 0,
  `linkurl` VARCHAR(255) NULL DEFAULT '',
  `displayorder` INT NOT NULL DEFAULT 0,
  `remark` VARCHAR(255) NULL DEFAULT '',
  `inputby` VARCHAR(255) NULL DEFAULT '',
  `inputtime` VARCHAR(255) NULL DEFAULT '',
  `editby` VARCHAR(255) NULL DEFAULT '',
  `edittime` VARCHAR(255) NULL DEFAULT '',
  PRIMARY KEY (seqid)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

CREATE TABLE IF NOT EXISTS ourproducts (
  `seqid` BIGINT NOT NULL AUTO_INCREMENT,
  `ourproductno` VARCHAR(255) NULL DEFAULT '',
  `ourproductname` VARCHAR(255) NULL DEFAULT '',
  `ourproducttype` VARCHAR(255) NULL DEFAULT '',
  `ourproductflag` VARCHAR(255) NULL DEFAULT '',
  `ourproductstatus` VARCHAR(255) NULL DEFAULT '',
  `ourproductext` VARCHAR(255) NULL DEFAULT '',
  `gametype` VARCHAR(255) NULL DEFAULT '',
  `picurl` VARCHAR(255) NULL DEFAULT '',
  `linkurl` VARCHAR(255) NULL DEFAULT '',
  `displayorder` INT NOT NULL DEFAULT 0,
  `remark` VARCHAR(255) NULL DEFAULT '',
  `inputby` VARCHAR(255) NULL DEFAULT '',
  `inputtime` VARCHAR(255) NULL DEFAULT '',
  `editby` VARCHAR(255) NULL DEFAULT '',
  `edittime` VARCHAR(255) NULL DEFAULT '',
  PRIMARY KEY (seqid)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

-- code tables the screens and the direct buy read (GoodsServerCode: the game server's return codes)
INSERT IGNORE INTO libclassm (seqid, classno, classname) VALUES
  (1, 'OurProductType', '产品类型'), (2, 'OurProductStatus', '产品状态'), (3, 'Gametype', '游戏类型'),
  (4, 'GoodsServerCode', '商品服务器返回码'), (5, 'BizInfo', '产品的账务业务号和密钥'), (6, 'GoodsKey', '商品服务器密钥');
INSERT IGNORE INTO libclassd (seqid, classno, itemno, itemname, itemvalue, itemorder) VALUES
  (1, 'OurProductType', '00', '游戏', '', 1), (2, 'OurProductType', '10', '卡类', '', 2),
  (3, 'OurProductStatus', 'N', '正常', '', 1), (4, 'OurProductStatus', 'C', '关闭', '', 2),
  (5, 'Gametype', '00', '网络游戏', '', 1), (6, 'Gametype', '10', '休闲游戏', '', 2),
  (7, 'GoodsServerCode', '00', '成功', '', 1), (8, 'GoodsServerCode', '01', '游戏账户不存在', '', 2),
  (9, 'GoodsServerCode', '02', '校验错误', '', 3), (10, 'GoodsServerCode', '03', '第三方平台错误', '', 4),
  (11, 'GoodsServerCode', '04', '上游平台错误', '', 5), (12, 'GoodsServerCode', '99', '未知错误', '', 6);
