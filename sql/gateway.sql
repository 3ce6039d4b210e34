-- database gateway: the pay gateway's tables (shared by the API program, the gateway and the task scheduler)
CREATE DATABASE IF NOT EXISTS gateway DEFAULT CHARACTER SET utf8mb4;
USE gateway;
