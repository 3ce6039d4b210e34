/*
 * Not a stand-in: the smallest launcher of the real Kafka broker (org.apache.kafka:kafka_2.11) with its ZooKeeper, both
 * in this process, data in a temporary folder. Arguments: broker port (default 18310), ZooKeeper
 * port (default 18311).
 */
package stub.kafka;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Properties;

import kafka.server.KafkaConfig;
import kafka.server.KafkaServerStartable;
import org.apache.zookeeper.server.ServerCnxnFactory;
import org.apache.zookeeper.server.ZooKeeperServer;

public class KafkaLauncher implements AutoCloseable {
    private final ServerCnxnFactory zookeeper;
    private final KafkaServerStartable broker;

    private KafkaLauncher(ServerCnxnFactory zookeeper, KafkaServerStartable broker) {
        this.zookeeper = zookeeper;
        this.broker = broker;
    }

    public static KafkaLauncher start(int port, int zookeeperPort) throws IOException, InterruptedException {
        File dir = Files.createTempDirectory("kafka-launcher").toFile();
        ZooKeeperServer zooKeeperServer = new ZooKeeperServer(new File(dir, "zookeeper"), new File(dir, "zookeeper"), 2000);
        ServerCnxnFactory factory = ServerCnxnFactory.createFactory(new InetSocketAddress("127.0.0.1", zookeeperPort), 64);
        factory.startup(zooKeeperServer);

        Properties properties = new Properties();
        properties.put("broker.id", "0");
        properties.put("zookeeper.connect", "127.0.0.1:" + zookeeperPort);
        properties.put("listeners", "PLAINTEXT://127.0.0.1:" + port);
        properties.put("log.dirs", new File(dir, "kafka").getAbsolutePath());
        properties.put("num.partitions", "1");
        // Kafka's default replication factor for the offsets topic is 3, more than this single
        // broker can hold, so it is set to 1 here.
        properties.put("offsets.topic.replication.factor", "1");
        properties.put("offsets.topic.num.partitions", "1");
        properties.put("auto.create.topics.enable", "true");
        KafkaServerStartable broker = new KafkaServerStartable(new KafkaConfig(properties));
        broker.startup();
        return new KafkaLauncher(factory, broker);
    }

    @Override
    public void close() {
        broker.shutdown();
        broker.awaitShutdown();
        zookeeper.shutdown();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18310;
        int zookeeperPort = args.length > 1 ? Integer.parseInt(args[1]) : 18311;
        final KafkaLauncher launcher = start(port, zookeeperPort);
        Runtime.getRuntime().addShutdownHook(new Thread(launcher::close));
        System.out.println("Kafka broker on 127.0.0.1:" + port + " (ZooKeeper on " + zookeeperPort + ")");
    }
}
