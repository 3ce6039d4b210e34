-- database xlpayproxy: the pay proxy's tables (shared by the API program, the gateway and the task scheduler)
CREATE DATABASE IF NOT EXISTS xlpayproxy DEFAULT CHARACTER SET utf8mb4;
USE xlpayproxy;
