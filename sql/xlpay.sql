-- database xlpay: the shop back end (099): code items and activity awards (the built part of its facade)
CREATE DATABASE IF NOT EXISTS xlpay DEFAULT CHARACTER SET utf8mb4;
USE xlpay;

CREATE TABLE IF NOT EXISTS libclassd (
    seqid BIGINT AUTO_INCREMENT PRIMARY KEY,
    classno VARCHAR(255),
    itemno VARCHAR(255),
    itemname VARCHAR(255),
    itemvalue VARCHAR(255),
    itemorder INT NOT NULL DEFAULT 0,
    remark VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS actawards (
    seqid BIGINT AUTO_INCREMENT PRIMARY KEY,
    actno VARCHAR(255),
    actbizdept VARCHAR(255),
    actdate VARCHAR(255),
    userid VARCHAR(255),
    usershow VARCHAR(255),
    awardtype VARCHAR(255),
    awardstatus VARCHAR(255),
    awarddetail VARCHAR(255),
    awarddate VARCHAR(255),
    geturl VARCHAR(255),
    remark VARCHAR(255)
);

