-- database xlbizpay: the biz-pay back office (087): pay orders, paid and history, day-end, ads, help, carousel, VIP orders
CREATE DATABASE IF NOT EXISTS xlbizpay DEFAULT CHARACTER SET utf8mb4;
USE xlbizpay;

CREATE TABLE IF NOT EXISTS adinfo (
    seqid BIGINT AUTO_INCREMENT PRIMARY KEY,
    adno VARCHAR(255),
    adname VARCHAR(255),
    adtype VARCHAR(255),
    adurl VARCHAR(255),
    adpiclocation VARCHAR(255),
    adtext TEXT,
    isuse VARCHAR(255),
    createby VARCHAR(255),
    createtime VARCHAR(255),
    modifyby VARCHAR(255),
    modifytime VARCHAR(255),
    ext1 VARCHAR(255),
    ext2 VARCHAR(255),
    remark VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS biz_vip (
    seqid BIGINT AUTO_INCREMENT PRIMARY KEY,
    orderid VARCHAR(255),
    userid VARCHAR(255),
    username VARCHAR(255),
    type VARCHAR(255),
    month INT NOT NULL DEFAULT 0,
    upgradedays INT NOT NULL DEFAULT 0,
    autodeduct VARCHAR(255),
    isxf VARCHAR(255),
    ispresent VARCHAR(255),
    presentxlid VARCHAR(255),
    status VARCHAR(255),
    reqdate VARCHAR(255),
    reqtime VARCHAR(255),
    ext1 VARCHAR(255),
    ext2 VARCHAR(255),
    remark VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS biz_vipok (
    seqid BIGINT AUTO_INCREMENT PRIMARY KEY,
    orderid VARCHAR(255),
    userid VARCHAR(255),
    username VARCHAR(255),
    type VARCHAR(255),
    month INT NOT NULL DEFAULT 0,
    upgradedays INT NOT NULL DEFAULT 0,
    autodeduct VARCHAR(255),
    isxf VARCHAR(255),
    ispresent VARCHAR(255),
    presentxlid VARCHAR(255),
    openstatus VARCHAR(255),
    reqdate VARCHAR(255),
    reqtime VARCHAR(255),
    successdate VARCHAR(255),
    successtime VARCHAR(255),
    ext1 VARCHAR(255),
    ext2 VARCHAR(255),
    remark VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS help (
    seqid BIGINT AUTO_INCREMENT PRIMARY KEY,
    no VARCHAR(255),
    pno VARCHAR(255),
    question TEXT,
    answer TEXT,
    pcontent TEXT,
    isuse VARCHAR(255),
    createby VARCHAR(255),
    createtime VARCHAR(255),
    modifyby VARCHAR(255),
    modifytime VARCHAR(255),
    ext1 VARCHAR(255),
    ext2 VARCHAR(255),
    remark VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS paydayend (
    seqid BIGINT AUTO_INCREMENT PRIMARY KEY,
    bizno VARCHAR(255),
    paytype VARCHAR(255),
    balancedate VARCHAR(255),
    failnum INT NOT NULL DEFAULT 0,
    successnum INT NOT NULL DEFAULT 0,
    successamt DECIMAL(14,2) NOT NULL DEFAULT 0,
    factsuccessamt DECIMAL(14,2) NOT NULL DEFAULT 0,
    editby VARCHAR(255),
    edittime VARCHAR(255),
    remark VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS payorder (
    seqid BIGINT AUTO_INCREMENT PRIMARY KEY,
    userid VARCHAR(255),
    username VARCHAR(255),
    orderdate VARCHAR(255),
    ordertime VARCHAR(255),
    orderamt DECIMAL(14,2) NOT NULL DEFAULT 0,
    paytype VARCHAR(255),
    paysource VARCHAR(255),
    paystatus VARCHAR(255),
    userip VARCHAR(255),
    errcode VARCHAR(255),
    bizno VARCHAR(255),
    subbizno VARCHAR(255),
    biznotype VARCHAR(255),
    orderid VARCHAR(255),
    ext1 VARCHAR(255),
    ext2 VARCHAR(255),
    remark VARCHAR(255),
    dealTime VARCHAR(255),
    refer VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS payorderok (
    seqid BIGINT AUTO_INCREMENT PRIMARY KEY,
    userid VARCHAR(255),
    username VARCHAR(255),
    orderdate VARCHAR(255),
    ordertime VARCHAR(255),
    successdate VARCHAR(255),
    successtime VARCHAR(255),
    orderamt DECIMAL(14,2) NOT NULL DEFAULT 0,
    fareamt DECIMAL(14,2) NOT NULL DEFAULT 0,
    factamt DECIMAL(14,2) NOT NULL DEFAULT 0,
    paytype VARCHAR(255),
    paysource VARCHAR(255),
    openvipstatus VARCHAR(255),
    userip VARCHAR(255),
    bizno VARCHAR(255),
    subbizno VARCHAR(255),
    biznotype VARCHAR(255),
    orderid VARCHAR(255),
    xlpayid VARCHAR(255),
    xlpaytime VARCHAR(255),
    opresult VARCHAR(255),
    locktime VARCHAR(255),
    ext1 VARCHAR(255),
    ext2 VARCHAR(255),
    remark VARCHAR(255),
    refer VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS payorderokhis (
    seqid BIGINT AUTO_INCREMENT PRIMARY KEY,
    userid VARCHAR(255),
    username VARCHAR(255),
    orderdate VARCHAR(255),
    ordertime VARCHAR(255),
    successdate VARCHAR(255),
    successtime VARCHAR(255),
    orderamt DECIMAL(14,2) NOT NULL DEFAULT 0,
    fareamt DECIMAL(14,2) NOT NULL DEFAULT 0,
    factamt DECIMAL(14,2) NOT NULL DEFAULT 0,
    paytype VARCHAR(255),
    paysource VARCHAR(255),
    openvipstatus VARCHAR(255),
    userip VARCHAR(255),
    bizno VARCHAR(255),
    subbizno VARCHAR(255),
    biznotype VARCHAR(255),
    orderid VARCHAR(255),
    xlpayid VARCHAR(255),
    xlpaytime VARCHAR(255),
    opresult VARCHAR(255),
    locktime VARCHAR(255),
    ext1 VARCHAR(255),
    ext2 VARCHAR(255),
    remark VARCHAR(255),
    refer VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS switchpic (
    seqid BIGINT AUTO_INCREMENT PRIMARY KEY,
    switchpicno VARCHAR(255),
    switchpicname VARCHAR(255),
    switchpicurl VARCHAR(255),
    switchpiclocation VARCHAR(255),
    isuse VARCHAR(255),
    createby VARCHAR(255),
    createtime VARCHAR(255),
    modifyby VARCHAR(255),
    modifytime VARCHAR(255),
    ext1 VARCHAR(255),
    ext2 VARCHAR(255),
    remark VARCHAR(255)
);

